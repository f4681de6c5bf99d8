/*
 * Shows the user apps that can be recovered, lets the user check the ones not installed, and
 * starts installing a checked one. initData must run before initEvent, because initEvent attaches
 * listeners to the adapter that initData creates. loadData runs LoadRecoverData, which fills
 * mAppData and the adapter; until then mAppData is null. Checkbox clicks, the select-all box and
 * package broadcasts all keep selectCount and the "(n/total项)" label in step with the rows' check
 * flags. The receiver registered in initEvent is unregistered in onDestroy.
 */
package com.ralnorio.simbackup.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.RecoverUserAppAdapter;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.base.LazyLoadFragment;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.wang.avi.AVLoadingIndicatorView;
import com.zg.lib_common.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 加载恢复用户数据
 */

public class RecoverUserAppFragment extends LazyLoadFragment implements OnItemChildClickListener {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.bt_install)
    Button mBtInstall;
    @BindView(R.id.cb_select_all)
    CheckBox mCbSelectAll;
    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;
    @BindView(R.id.tv_current_select)
    TextView mTvCurrentSelect;
    @BindView(R.id.tv_app_label)
    TextView mTvAppLabel;
    @BindView(R.id.avi)
    AVLoadingIndicatorView mAvi;
    @BindView(R.id.tv_loading_content)
    TextView mTvLoadingContent;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    //用户应用恢复列表适配器
    private RecoverUserAppAdapter mAdapter;
    //获取适配器的数据
    private ArrayList<ApplicationEntity> mAppData;
    /**
     * An AsyncTask can be executed only once, so this single instance lets loadData start loading
     * only once per fragment.
     */
    private LoadRecoverData mLoadRecoverData = new LoadRecoverData(this);
    //多线程更新UI
    private UpDateUIHandler mHandler = new UpDateUIHandler(this);
    /**
     * Number of checked rows, shown as "(selectCount/total项)"; decrements never take it below
     * zero.
     */
    private int selectCount;
    /**
     * Count of not-installed rows, rebuilt each time select-all is toggled on.
     */
    private int allSelectUnInstallApkCount;
    private boolean isSelectApk;
    //安装的应用
    private ArrayList<ApplicationEntity> apkInfoData;
    /**
     * Count of not-installed rows, rebuilt on each row checkbox click and compared with
     * selectCount.
     */
    private int radioSelectUnInstallApkCount;
    private boolean isInstallApk;


    @Override
    protected void initView() {
        mBtInstall.setText(getString(R.string.installApk));
    }


    @Override
    protected void initData() {
        apkInfoData = new ArrayList<>();
        // Turning off change animations keeps each notifyItemChanged from cross-fading the row
        // when a checkbox flips.
        mRv.setAdapter(mAdapter = new RecoverUserAppAdapter());
        ((SimpleItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);


    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemChildClickListener(this);
        // Only views registered with these ids forward clicks to onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.btn_install);
        mAdapter.addChildClickViewIds(R.id.cb_select);


        initReceiver();
    }


    /**
     * Updates the row whose package name matches the broadcast's package. Events that arrive
     * before the list has loaded are ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAppData == null) {
                return;
            }
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                //表示有新程序被安装了
                String packageName = intent.getData().getSchemeSpecificPart();
                // Package names are taken as unique, so the scan stops at the first match.
                for (int i = 0; i < mAppData.size(); i++) {
                    if (mAppData.get(i).getPackageName().equals(packageName)) {
                        // A newly installed row is unchecked, so it leaves the selection. The
                        // counter is lowered only if this row was selected.
                        if (mAppData.get(i).isCheck()) {
                            selectCount--;
                        }
                        mAppData.get(i).setCheck(false);
                        mAppData.get(i).setInstall(true);
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                // Once no row is checked, select-all is cleared. Note that the label's total
                // counts every row, installed or not.
                if (selectCount == 0) {
                    mCbSelectAll.setChecked(false);
                }
                mTvCurrentSelect.setText("(" + selectCount + "/" + mAppData.size() + "项)");
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {

            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                // A removed package is marked not installed and unchecked. selectCount is left as
                // it is here.
                String packageName = intent.getData().getSchemeSpecificPart();
                for (int i = 0; i < mAppData.size(); i++) {
                    if (mAppData.get(i).getPackageName().equals(packageName)) {
                        mAppData.get(i).setCheck(false);
                        mAppData.get(i).setInstall(false);
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }

        }
    };


    /**
     * Package broadcasts carry a "package:" data URI, so the filter needs the "package" data
     * scheme to match them. It is registered on the activity, which ties it to the unregister call
     * in onDestroy.
     */
    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addDataScheme("package");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    /**
     * 设置空视图
     */
    private View getEmptyView() {
        // Inflated without a parent because the adapter places it as its empty view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_common, null);
        TextView textView = view.findViewById(R.id.tv_empty);
        Drawable drawable = getResources().getDrawable(R.drawable.safebox_pic_empty);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        textView.setCompoundDrawablePadding(10);
        textView.setText("此处没有任何恢复文件哦～");
        return view;
    }


    //列表子控件点击回调
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // For cb_select, the clicked view is the checkbox itself, so findViewById returns that
        // same view.
        int id = view.getId();
        switch (id) {
            case R.id.btn_install:
                break;
            case R.id.cb_select:
                CheckBox cb = view.findViewById(R.id.cb_select);
                ApplicationEntity apkInfo = mAppData.get(position);
                // Installed apps cannot be selected, so the checkbox that just toggled is reverted
                // and no count changes.
                if (apkInfo.isInstall()) {
                    cb.setChecked(false);
                    return;
                }
                apkInfo.setCheck(cb.isChecked());
                mAdapter.notifyItemChanged(position);
                isSelectApk = false;
                radioSelectUnInstallApkCount = 0;
                // Not-installed rows are recounted on every click because broadcasts may have
                // changed install states since the last click.
                for (ApplicationEntity appInfo : mAppData) {
                    if (!appInfo.isInstall()) {
                        radioSelectUnInstallApkCount++;
                    }
                }

                if (cb.isChecked()) {
                    selectCount++;
                } else {
                    if (selectCount >= 1) {
                        selectCount--;
                    }
                }
                // Select-all follows whether every not-installed row is now checked. Example: 5
                // rows with 2 installed gives 3; checking a third box makes selectCount 3, so the
                // box turns on.
                if (selectCount == radioSelectUnInstallApkCount) {
                    mCbSelectAll.setChecked(true);
                } else {
                    mCbSelectAll.setChecked(false);
                }
                mTvCurrentSelect.setText("(" + selectCount + "/" + mAppData.size() + "项)");
                LogUtils.e("==position==" + position);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fra_recover_user_data_select;
    }


    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The install is resumed only when isSelectApk is set.
        if (isSelectApk) {
            installApk();
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onPostExecute from running for a fragment that has been destroyed.
        if (mLoadRecoverData != null) {
            mLoadRecoverData.cancel(true);
            mLoadRecoverData = null;
        }

        if (mAppData != null && !mAppData.isEmpty()) {
            mAppData.clear();
            mAppData = null;
        }
        // This call throws if initReceiver never registered the receiver, so initEvent must have
        // run first.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    protected void loadData() {
        // The thread pool lets this load run alongside other AsyncTasks instead of waiting in the
        // default serial queue.
        mLoadRecoverData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    @OnClick({R.id.bt_install, R.id.cb_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_install:
                // Nothing is checked, so a toast is shown and no install starts.
                if (selectCount == 0) {
                    ToastUtils.showToast("没有可安装的应用");
                    return;
                }
                installApk();
                break;

            // By the time this runs, the checkbox already shows its new state, and that state is
            // applied to not-installed rows only. Installed rows keep their flags.
            case R.id.cb_select_all:
                //全选按钮，默认全选已卸载的
                isSelectApk = false;
                allSelectUnInstallApkCount = 0;
                for (ApplicationEntity app : mAppData) {
                    if (!app.isInstall()) {
                        app.setCheck(mCbSelectAll.isChecked());
                        if (mCbSelectAll.isChecked()) {
                            allSelectUnInstallApkCount++;
                        }
                    }
                }

                // Example: 6 rows with 4 not installed; checking gives selectCount 4 and the label
                // "(4/6项)", while unchecking gives 0.
                selectCount = mCbSelectAll.isChecked() ? allSelectUnInstallApkCount : 0;

                // With no not-installed rows, checking select-all selects nothing, so the box is
                // turned back off.
                if (selectCount == 0) {
                    mCbSelectAll.setChecked(false);
                }
                mTvCurrentSelect.setText("(" + selectCount + "/" + mAppData.size() + "项)");
                mAdapter.notifyItemRangeChanged(0, mAppData.size());
                break;
        }
    }

    /**
     * Starts the installer for the first checked app's recovered file only; the loop stops after
     * one.
     */
    private void installApk() {
        for (ApplicationEntity app : mAppData) {
            if (app.isCheck()) {
                AppUtils.installApp(app.getRecoverAbsoluteFile());
                break;
            }
        }


    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    /**
     * Resolves the fragment through the weak reference on each message and drops the message if it
     * is gone.
     */
    private static class UpDateUIHandler extends Handler {

        private WeakReference<Fragment> mRef;
        private RecoverUserAppFragment mFra;

        public UpDateUIHandler(RecoverUserAppFragment clsFra) {
            //传入弱引用的fragment
            mFra = clsFra;
            mRef = new WeakReference<>(mFra);
        }

        @Override
        public void handleMessage(Message msg) {
            // No message codes are handled yet; the switch is empty.
            mFra = (RecoverUserAppFragment) mRef.get();
            if (mFra == null) {
                return;
            }
            switch (msg.what) {

            }

        }

    }


    //后台获取恢复数据
    private static class LoadRecoverData extends AsyncTask<Void, Void, ArrayList<ApplicationEntity>> {
        /**
         * Loads the recoverable apps off the main thread and then fills the list on the main
         * thread.
         */
        private WeakReference<Fragment> mWrf;
        private RecoverUserAppFragment mFra;

        public LoadRecoverData(RecoverUserAppFragment clsFra) {
            mFra = clsFra;
            mWrf = new WeakReference<>(mFra);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the loading overlay before the background work starts.
            mFra = (RecoverUserAppFragment) mWrf.get();
            if (mFra == null) {
                return;
            }
            mFra.mRlLoading.setVisibility(View.VISIBLE);
            mFra.mAvi.show();
        }

        @Override
        protected ArrayList<ApplicationEntity> doInBackground(Void... voids) {
            // Runs on a worker thread, so this method must not touch any views.
            return mFra.mManager.getUserRecoverApps(mFra.getActivity());
        }


        @Override
        protected void onPostExecute(ArrayList<ApplicationEntity> appInfos) {
            // From here on, the receiver and the click handlers use this list; the label restarts
            // at "(0/n项)".
            mFra.mAppData = appInfos;
            mFra.mRlLoading.setVisibility(View.GONE);
            mFra.mAvi.hide();
            mFra.mAdapter.setList(appInfos);
            mFra.mAdapter.setEmptyView(mFra.getEmptyView());
            // With an empty list, the select row and the install button are hidden, leaving only
            // the empty view.
            mFra.mLlSelect.setVisibility(appInfos.isEmpty() ? View.GONE : View.VISIBLE);
            mFra.mBtInstall.setVisibility(appInfos.isEmpty() ? View.GONE : View.VISIBLE);
            mFra.mTvCurrentSelect.setText("(0/" + appInfos.size() + "项)");
            mFra.mTvAppLabel.setText(mFra.getString(R.string.user_app));
        }


    }


}
