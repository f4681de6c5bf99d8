/*
 * Binds each app in the restore list, showing its icon, name, checkbox and an install-status
 * label. Installed apps get grey text and a disabled-looking unchecked box, while apps not
 * installed get coloured text and the default unchecked box. In both cases setSelectorDrawable
 * builds a fresh two-state drawable for the checkbox button, replacing the one set on the previous
 * bind.
 */
package com.ralnorio.simbackup.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.ralnorio.simbackup.utils.DataManager;
import com.ralnorio.simbackup.utils.GlideEngine;

public class RecoverUserAppAdapter extends BaseQuickAdapter<ApplicationEntity, BaseViewHolder> {

    private DataManager mManager;

    public RecoverUserAppAdapter() {
        super(R.layout.item_user_app);
        mManager = DataManager.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplicationEntity item) {
        // The icon is stored as bytes and decoded to a Bitmap on every bind before loading.
        GlideEngine.createGlideEngine().loadImage(getContext(), ImageUtils.bytes2Bitmap(item.getIcon()),
                (ImageView) helper.getView(R.id.iv_app_icon));
        helper.setText(R.id.tv_app_name, item.getName());
        CheckBox checkBox = helper.getView(R.id.cb_select);
        checkBox.setChecked(item.isCheck());
        // Both branches set the label text, the label colour and the checkbox drawable, so a
        // reused holder never keeps the look of the other install state.
        if (item.isInstall()) {
            helper.setText(R.id.btn_install, "已安装");
            helper.setTextColor(R.id.btn_install, getContext().getResources().getColor(R.color.color_808695));
            setSelectorDrawable(checkBox, getContext().getResources().getDrawable(R.drawable.icon_checkbox_dis),
                    getContext().getResources().getDrawable(R.drawable.list_icon_check_sel));
        } else {
            setSelectorDrawable(checkBox, getContext().getResources().getDrawable(R.drawable.list_icon_check_default),
                    getContext().getResources().getDrawable(R.drawable.list_icon_check_sel));
            helper.setTextColor(R.id.btn_install, getContext().getResources().getColor(R.color.color_4A4AD5));
            helper.setText(R.id.btn_install, "未安装");
        }
    }

    public void setSelectorDrawable(CheckBox checkBox, Drawable mUnCheckedDrawble, Drawable mCheckedDrawble) {
        StateListDrawable drawable = new StateListDrawable();
        // The checked entry is added first because a StateListDrawable uses the first entry that
        // matches; the negated state on the next line then covers every unchecked case.
        drawable.addState(new int[]{android.R.attr.state_checked}, mCheckedDrawble);
        drawable.addState(new int[]{-android.R.attr.state_checked}, mUnCheckedDrawble);
        checkBox.setButtonDrawable(drawable);
    }
}
