/*
 * Shows the progress of backing up the children of the first selected group. initData takes the
 * group list held statically by BackupDataSelectAct and fills the adapter with that group's
 * children below a header. It then starts a BackupAsyncTask on the thread pool, using entities
 * prepared by buildApplicationList. ProgressHandler handles message 0, which carries a Boolean
 * result, and switches the tip, the button text and the result icon to show success or failure.
 * The back key, the back icon and the cancel button all go to cancelBackup, and onDestroy cancels
 * the task and drops pending handler messages.
 */
package com.ralnorio.simbackup.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.BackProgressAdapter;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.ralnorio.simbackup.entity.GroupEntity;

import app.backup.core.task.CancelableTask;
import app.backup.core.util.AppDataManager;
import app.backup.core.ui.activity.BackupAsyncTask;
import app.common.util.LoadingDialogUtil;
import app.common.util.StatusBarUtil;
import app.common.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 *
 * description：展示备份文件路径，以及进度和当前正在备份的进度条
 *
 */
public class BackupProgressAct extends BaseActivity {

    public ImageView mProgressCircleBackground;
    public ImageView mProgressCircleBar;
    public TextView mTotalPercent;
    public TextView mPercent;
    public ImageView mTotalResult;
    public TextView mBackupTip;
    public TextView mBackupPathTip;
    public FrameLayout mProgressContainer;
    public RecyclerView mDataList;
    public Button mBtCancel;
    public ImageView mIvBack;

    public ArrayList<GroupEntity> groups;
    public BackProgressAdapter adapter;
    public CancelableTask backupTask;
    /**
     * Created along with the activity; it holds the activity only through a weak reference, so
     * handleMessage drops a message once the activity has been collected.
     */
    public ProgressHandler handler = new ProgressHandler(this);

    @Override
    public int getLayoutId() {
        return R.layout.act_backup_recover_progress;
    }

    @Override
    public void initView() {
        // Vertical list, not reversed.
        mDataList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        // If groups is null or empty, groups.get(0) throws. The catch below then closes the screen,
        // since no backup task can be started.
        try {
            StatusBarUtil.setStatusBar(this, true);
            groups = BackupDataSelectAct.groups;
            adapter = new BackProgressAdapter();
            mDataList.setAdapter(adapter);
            adapter.addHeaderView(createHeaderView());
            // Only the first group's children are shown, and buildApplicationList reads the same
            // groups.get(0).getChildren() to build the backup input.
            adapter.setNewInstance(groups.get(0).getChildren());
            // Started last, after the adapter and header are in place, so the list already exists
            // when progress comes in.
            startBackupTask();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btCancel:
            case R.id.ivBack:
                cancelBackup();
                break;
        }
    }

    public final void cancelBackup() {
        // The double-press guard applies only while the button still reads "取消". Once the handler
        // has set "完成" or "返回", one press just finishes the screen.
        if (TextUtils.equals(mBtCancel.getText().toString(), "取消")) {
            long diff = System.currentTimeMillis() - lastClickTime;
            // A first press, or any press more than 2000 ms after the last recorded one, only
            // shows a toast and records the time. For example, presses at t=0 and t=1500 ms
            // cancel, while a press at t=2500 ms shows the toast again.
            if (diff > 2000) {
                ToastUtils.show( "再按一次取消备份!");
                lastClickTime = System.currentTimeMillis();
                return;
            }
            // 取消未完成的任务
            if (backupTask != null && backupTask.getStatus() == AsyncTask.Status.RUNNING) {
                backupTask.cancelTask(true);
            }
        }
        finish();
    }

    public static class ProgressHandler extends Handler {
        public WeakReference<Activity> activityRef;
        public BackupProgressAct activity;

        public ProgressHandler(Activity ac) {
            activityRef = new WeakReference<>(ac);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity is looked up again for each message; null means it has been collected,
            // and the message is ignored.
            activity = (BackupProgressAct) activityRef.get();
            if (activity == null) return;
            int what = msg.what;
            // Only what == 0 is handled; all other message codes fall through and do nothing.
            switch (what) {
                /*
                 * 备份完成
                 */
                case 0:
                    // msg.obj must be a Boolean; the cast and unboxing throw on null or on any
                    // other type.
                    boolean success = (boolean) msg.obj;
                    LoadingDialogUtil.dismiss();
                    activity.mTotalPercent.setText("");
                    activity.mPercent.setText("");
                    if (success) {
                        activity.mBackupTip.setText("成功备份到超级SIM卡");
                        activity.mBtCancel.setText("完成");
                        activity.mTotalResult.setImageResource(R.drawable.backup_recover_total_success);
                    } else {
                        activity.mBackupTip.setText("备份失败");
                        activity.mBtCancel.setText("返回");
                        activity.mTotalResult.setImageResource(R.drawable.backup_recover_total_fali);
                    }
                    break;
            }
        }
    }

    public View createHeaderView() {
        // Inflated with a null parent, so layout parameters declared on the root of the XML are
        // not applied.
        View header = LayoutInflater.from(this).inflate(R.layout.item_label_progress, null);
        return header;
    }

    /**
     * 构造备份app数据的参数
     */
    public final ArrayList<ApplicationEntity> buildApplicationList() {
        ArrayList<ApplicationEntity> applicationEntities = new ArrayList<>();
        // The root path is fetched once and written to every entity in the loop; with null or
        // empty groups the method returns an empty list.
        String backupRootPath = AppDataManager.getInstance().getBackupRootPath();
        if (null != groups && groups.size() > 0) {
            for (ApplicationEntity entity : groups.get(0).getChildren()) {
                // Resets each entity to 0 so a repeated backup starts its progress from zero.
                entity.setPercent(0);
                entity.setBackupRootPath(backupRootPath);
                // The label decides how the backup file path is built. "系统应用" uses the system-app
                // variant, which also needs this context, and "全部应用" uses the general one. Any
                // other label keeps whatever absolute file the entity already had.
                if (entity.getLabel().equals("系统应用")) {
                    String backupAbsoluteFile = AppDataManager.getInstance().getSystemAppBackupFile(this, backupRootPath, entity);
                    entity.setBackupAbsoluteFile(backupAbsoluteFile);
                } else if (entity.getLabel().equals("全部应用")) {
                    String backupAbsoluteFile = AppDataManager.getInstance().getAppBackupFile(backupRootPath, entity);
                    entity.setBackupAbsoluteFile(backupAbsoluteFile);
                }
                entity.setBackupAppDataPath(backupRootPath);    // 备份到的超级SIM卡路径
                applicationEntities.add(entity);
            }
        }
        return applicationEntities;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike cancelBackup, this cancels whatever the task's status is, then clears the
        // reference.
        if (backupTask != null) {
            backupTask.cancelTask(true);
            backupTask = null;
        }
        if (handler != null) {
            // A null token removes every pending message and callback, so no UI update is
            // delivered after destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 捕获按下返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelBackup();
            // Consuming the back key stops the default finish, so cancelBackup alone decides
            // whether the screen closes.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initListener() {

    }

    @SuppressLint("StaticFieldLeak")
    public final void startBackupTask() {
        // Runs on the parallel thread pool rather than the serial default executor.
        // executeOnExecutor returns the task itself, which is kept as a CancelableTask so
        // cancelBackup and onDestroy can call cancelTask.
        backupTask = (CancelableTask) new BackupAsyncTask(this, this,
                buildApplicationList()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
