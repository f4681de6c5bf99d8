/*
 * Lets the user pick the font sizes for note titles and note content with two seek bars, and shows
 * each choice at once on sample text. initData restores the saved progress values and sp sizes
 * from SPUtils. The seek listeners map the five stop positions in progressSize to fixed sp sizes
 * on the preview views. On confirm, onClick writes the progress values and the preview sizes back
 * to SPUtils, sets result 1400 and finishes; the back button finishes without saving anything.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class SetupNotesFontSizeActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvNotesTitle;
    private TextView mTvNotesContent;
    private TextView mTvTitle;
    private TextView mTvConfirm;
    private ImageView mIvBack;
    private IndicatorSeekBar mTitleSeekBar;
    private IndicatorSeekBar mContentSeekBar;
    /**
     * Preference key for the content size actually shown in the preview, in sp. It is kept apart
     * from SP_CONTENT_FONT_SIZE_KRY, which holds contentFontSize instead.
     */
    private static String SP_CONTENT_FONT_SIZE_KRY_1 = "SP_CONTENT_FONT_SIZE_KRY_1";

    private int titleProgress;
    private int contentProgress;
    private int resultTitleFontSize;
    /**
     * Value saved under SP_CONTENT_FONT_SIZE_KRY. setContentFontSize sets it together with the
     * preview, one or two sp below the displayed size; for example, progress 50 shows 22sp but
     * stores 20.
     */
    private int contentFontSize;

    /**
     * Content size read from SP_CONTENT_FONT_SIZE_KRY_1 and applied to the preview when the screen
     * opens.
     */
    private int resultContentFontSizes;
    /**
     * Only these progress values change a size; any other progress, such as 30, leaves the preview
     * as it was.
     */
    int[] progressSize = {0, 25, 50, 75, 100};

    @Override
    protected void initView() {
        mTvNotesTitle = (TextView) findViewById(R.id.tv_notes_title);
        mTvNotesContent = (TextView) findViewById(R.id.tv_notes_content);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mIvBack = (ImageView) findViewById(R.id.ivBack);
        mTitleSeekBar = findViewById(R.id.title_seek_bar);
        mContentSeekBar = findViewById(R.id.seek_bar);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText("字体大小");
    }

    @Override
    protected void initData() {
        //获取默认的值
        titleProgress = SPUtils.getInstance().getInt("SP_TITLE_PROGRESS", 25);
        contentProgress = SPUtils.getInstance().getInt("SP_CONTENT_PROGRESS", 25);
        // Defaults apply only when nothing has been saved yet: progress 25 for both bars, a 17sp
        // title and a 16sp content preview.
        resultTitleFontSize = SPUtils.getInstance().getInt("SP_TITLE_FONT_SIZE_KRY", 17);
        contentFontSize = SPUtils.getInstance().getInt("SP_CONTENT_FONT_SIZE_KRY", 15);
        resultContentFontSizes = SPUtils.getInstance().getInt(SP_CONTENT_FONT_SIZE_KRY_1, 16);
        //设置默认选中的字体大小
        mTitleSeekBar.setProgress(titleProgress);
        mContentSeekBar.setProgress(contentProgress);
        // The preview sizes come from the saved sp values, not from the seek positions, so the
        // preview first shows what was last confirmed.
        mTvNotesTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, resultTitleFontSize);
        mTvNotesContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, resultContentFontSizes);
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        //拖动进行字体大小设置
        mTitleSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtils.e("==progress=1=" + seekParams.progress);
                setTitleFontSize(seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Applies the final position again when the finger lifts, so the preview matches
                // where the bar came to rest.
                setTitleFontSize(seekBar.getProgress());
            }
        });
        //内容字体的设置
        mContentSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                setContentFontSize(seekParams.progress);
                LogUtils.e("==progress=2=" + seekParams.progress);

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Same as for the title bar: the content preview is set from the resting position
                // after the drag ends.
                setContentFontSize(seekBar.getProgress());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back goes on to the shared finish() below without writing any preferences, so
            // changes made by dragging are discarded.
            case R.id.ivBack:

                break;
            case R.id.tv_confirm:
                // Title progress and title size are saved together. The size is read from the
                // preview view and converted from pixels back to sp, so it is whatever the last
                // matching seek position set.
                SPUtils.getInstance().put("SP_TITLE_PROGRESS", mTitleSeekBar.getProgress());
                SPUtils.getInstance().put("SP_TITLE_FONT_SIZE_KRY", ConvertUtils.px2sp(mTvNotesTitle.getTextSize()));
                SPUtils.getInstance().put("SP_CONTENT_PROGRESS", mContentSeekBar.getProgress());
                // Content is saved twice: the stepped contentFontSize value here, and under
                // SP_CONTENT_FONT_SIZE_KRY_1 the preview size converted back to sp.
                SPUtils.getInstance().put("SP_CONTENT_FONT_SIZE_KRY", contentFontSize);
                SPUtils.getInstance().put(SP_CONTENT_FONT_SIZE_KRY_1, ConvertUtils.px2sp(mTvNotesContent.getTextSize()));
                // Only confirm sets a result, code 1400 with an empty intent, before the shared
                // finish().
                setResult(1400, new Intent());
                break;
        }
        finish();
    }

    /**
     * 设置标题字体大小达到联动效果
     */
    private void setTitleFontSize(int progress) {
        // Maps seek positions to title sizes: 0 gives 17sp, 25 gives 19sp, 50 gives 24sp, 75 gives
        // 26sp and 100 gives 30sp.
        if (progress == progressSize[0]) {
            mTvNotesTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (progress == progressSize[1]) {
            mTvNotesTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        } else if (progress == progressSize[2]) {
            mTvNotesTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        } else if (progress == progressSize[3]) {
            mTvNotesTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        } else if (progress == progressSize[4]) {
            mTvNotesTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        }

    }

    /**
     * 设置内容字体大小达到联动效果
     */
    private void setContentFontSize(int progress) {
        // Content positions 0, 25, 50, 75 and 100 give preview sizes of 14, 16, 22, 32 and 42sp,
        // paired with stored contentFontSize values of 13, 15, 20, 30 and 40.
        if (progress == progressSize[0]) {
            mTvNotesContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            contentFontSize = 13;
        } else if (progress == progressSize[1]) {
            mTvNotesContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            contentFontSize = 15;
        } else if (progress == progressSize[2]) {
            mTvNotesContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            contentFontSize = 20;
        } else if (progress == progressSize[3]) {
            mTvNotesContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            contentFontSize = 30;
        } else if (progress == progressSize[4]) {
            mTvNotesContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            contentFontSize = 40;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup_notes_font_size;
    }

    @Override
    protected void initPresenter() {

    }
}
