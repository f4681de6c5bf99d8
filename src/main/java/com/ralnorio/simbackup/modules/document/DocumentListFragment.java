/*
 * Hosts six document tabs (all, DOC, XLS, PPT, PDF, TXT) in a ViewPager linked to a TabLayout;
 * each page is a LocalFileManagerFragment. initData relies on the title and fragment lists that
 * initView builds, and hands both to RecentManagerAdapter. When a page is selected, it becomes the
 * activity's current fragment and reloads its list. Tab callbacks restyle custom tab views as bold
 * black when selected or plain when not. onStop recomputes a document size total on a background
 * thread and stores it in a static field of StorageManagerActivity.
 */
package com.ralnorio.simbackup.modules.document;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.RecentManagerAdapter;
import com.ralnorio.simbackup.base.BaseFileActivity;
import com.ralnorio.simbackup.base.BaseFragment;
import com.ralnorio.simbackup.modules.LocalFileManagerFragment;
import com.ralnorio.simbackup.presenter.InternalPresenter;
import com.ralnorio.simbackup.view.activity.StorageManagerActivity;
import com.zg.lib_common.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class DocumentListFragment extends BaseFragment<InternalPresenter, ViewDataBinding> {
    private static final String TAG = "DocumentListFragment";


    @BindView(R.id.mTb)
    TabLayout mTb;

    @BindView(R.id.mVp)
    ViewPager mVp;

    /**
     * Pages in tab order: index i shows title mTitleList[i], so both lists must keep the same
     * order and length, with the all-documents page at 0.
     */
    private List<LocalFileManagerFragment> mFragmentList;

    RecentManagerAdapter mRecentManagerAdapter;

    /**
     * Cast from getActivity() in initView, so a host that is not a BaseFileActivity fails there
     * with ClassCastException.
     */
    private BaseFileActivity mBaseFileActivity;


    private List<String> mTitleList;
    public static final String title="文档";


    @Override
    public InternalPresenter initPresenter() {
        return InternalPresenter.getInstance();
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initView() {


        mBaseFileActivity = (BaseFileActivity) getActivity();
        mBaseFileActivity.setCurrentFrament(getClass().getSimpleName());

        mBaseFileActivity.setTitle(title);

        // With recent-limit off, DocumentFragment's load takes the uncapped query path.
        mBaseFileActivity.setRecentLimit(false);


        mTitleList = new ArrayList<>();

        mTitleList.add("全部");
        mTitleList.add("DOC");
        mTitleList.add("XLS");
        mTitleList.add("PPT");
        mTitleList.add("PDF");
        mTitleList.add("TXT");


        mTb.setTabMode(TabLayout.MODE_FIXED);
        for (String title : mTitleList) {
            mTb.addTab(mTb.newTab().setText(title));
        }

        initFragment();

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // Needs mFragmentList and mTitleList from initView. The adapter gets the activity's
        // fragment manager, not this fragment's child manager.
        mRecentManagerAdapter = new RecentManagerAdapter(getActivity().getSupportFragmentManager(), mFragmentList, mTitleList);
        mVp.setAdapter(mRecentManagerAdapter);
        mTb.setupWithViewPager(mVp);

        mTb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only StackOverflowError is caught and printed; any other error propagates.
                try {
                    tabSelected(tab);
                } catch (StackOverflowError exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    tabUnselected(tab);
                } catch (StackOverflowError exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        mVp.setCurrentItem(0);

        // The first tab is already selected when the listener is added, so it is styled directly.
        tabSelected(mTb.getTabAt(0));

        // A limit of 5 keeps all six pages alive, because up to 5 pages beside the current one are
        // retained.
        mVp.setOffscreenPageLimit(5);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                //1.关闭Fragment的操作状态
                int currentItem = mVp.getCurrentItem();
                // Clears the operation state of the newly selected page, makes it the activity's
                // mFrament and reloads its list.
                LocalFileManagerFragment currentFragment = (LocalFileManagerFragment) mRecentManagerAdapter.getItem(currentItem);
                currentFragment.cancelStatus();

                mFragmentList.get(currentItem).setFramentToBaseActivity();


                mFragmentList.get(currentItem).updateFileList(null);


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    private void initFragment() {

        mFragmentList = new ArrayList<>();

        DocumentFragment documentFragment = new DocumentFragment();
        DocFragment docFragment = new DocFragment();
        XlsFragment xlsFragment = new XlsFragment();
        PptFragment pptFragment = new PptFragment();
        PdfFragment pdfFragment = new PdfFragment();
        TxtFragment txtFragment = new TxtFragment();


        mFragmentList.add(documentFragment);
        mFragmentList.add(docFragment);
        mFragmentList.add(xlsFragment);
        mFragmentList.add(pptFragment);
        mFragmentList.add(pdfFragment);
        mFragmentList.add(txtFragment);

    }


    public LocalFileManagerFragment getCurrentFrament() {

        return mRecentManagerAdapter.getCurrentFragment();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Waits 800 ms on a separate thread, so the main thread is not blocked, then points the
        // activity's mFrament at the adapter's current page.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mBaseFileActivity.mFrament = getCurrentFrament();
            }
        }).start();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_document_list;
    }


    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onError(String msg) {

    }


    public void tabSelected(TabLayout.Tab tab) {
        // The custom tab view is inflated on first styling and reused after that. Both states use
        // 16sp, so only weight, color and the indicator's visibility change.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.custom_tab_layout_text);
        }

        TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        View indicator = tab.getCustomView().findViewById(R.id.tab_item_indicator);
        indicator.setVisibility(View.VISIBLE);
    }

    public void tabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.custom_tab_layout_text);
        }

        TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
        textView.setTypeface(Typeface.DEFAULT);
        textView.setTextColor(0xFF515A6E);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        View indicator = tab.getCustomView().findViewById(R.id.tab_item_indicator);
        indicator.setVisibility(View.GONE);

    }




    @Override
    public void onStop() {
        // The size thread is started before super.onStop and runs alongside it; any exception it
        // throws is printed and the static field is left unchanged.
        new Thread(()->{
            try {
                StorageManagerActivity.mDocumentsData= FileUtils.getAllDocumentsDataSize (getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        super.onStop();
    }
}
