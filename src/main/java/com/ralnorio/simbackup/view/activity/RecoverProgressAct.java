/*
 * Shows the progress of restoring application data and lets the user leave the screen. initData
 * reads the groups from the launching intent and fills the list with the first group's children
 * under a header. It then starts a RecoverProgressTask on the thread pool with the children of
 * every group. ProgressHandler turns a message whose what is 0 into the final success or failure
 * state. cancelRecover is reached from the back arrow, the cancel button and the back key, and
 * needs a second press within two seconds while the button reads 取消. onDestroy cancels the task
 * and drops any queued handler messages.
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
import com.ralnorio.simbackup.adapter.RecoverProgressAdapter;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.ralnorio.simbackup.entity.GroupEntity;

import e.d.a.a.D;
import e.d.a.a.u;
import e.q.a.c.RecoverTask;
import e.q.a.n.ActivityUtil;
import e.q.a.o.a.RecoverProgressTask;
import e.t.a.ToastUtils;
import e.t.a.LoadingDialogUtil;
import e.t.a.StatusBarUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecoverProgressAct extends BaseActivity{

    public ImageView mProgressCircleBackground;
    public ImageView mProgressCircleBar;
    public ImageView mIvBack;
    public TextView mTotalPercent;
    public TextView mPercent;
    public ImageView mTotalResult;
    public TextView mBackupTip;
    public TextView mBackupPathTip;
    public FrameLayout mProgressContainer;
    public RecyclerView mDataList;
    public Button mBtCancel;

    public RecoverProgressAdapter adapter;
    public ArrayList<GroupEntity> groups;
    public RecoverTask task;
    public ProgressHandler handler = new ProgressHandler(this);

    /**
     * Static and holding only a weak reference, so a queued message does not keep a closed
     * activity in memory; a message that arrives after the activity is gone is dropped.
     */
    public static class ProgressHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public ProgressHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public RecoverProgressAct act;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            act = (RecoverProgressAct) activityRef.get();
            if (act == null) {
                return;
            }

            // Only what 0 is handled, and obj must be a Boolean, since unboxing a null obj throws.
            // Afterwards the button no longer reads 取消, so a later cancelRecover finishes at once
            // without the double-press check.
            if (msg.what == 0) {
                boolean success = (boolean) msg.obj;
                LoadingDialogUtil.dismiss();
                act.mTotalPercent.setText("");
                act.mPercent.setText("");
                if (success) {
                    act.mBackupTip.setText("成功恢复");
                    act.mBtCancel.setText("完成");
                    act.mTotalResult.setImageResource(R.drawable.backup_recover_total_success);
                } else {
                    act.mBackupTip.setText("恢复失败");
                    act.mBtCancel.setText("返回");
                    act.mTotalResult.setImageResource(R.drawable.backup_recover_total_fali);
                }
                ActivityUtil.onTaskFinished(act);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_backup_recover_progress;
    }

    @Override
    public void initData() {
        StatusBarUtil.setEnabled(this, true);
        // The launching intent must carry a non-empty "mGroups" list, because get(0) below reads
        // the first entry.
        groups = getIntent().getParcelableArrayListExtra("mGroups");

        mDataList.setAdapter(adapter = new RecoverProgressAdapter());
        // The list shows only the first group's children, while collectApplications hands the
        // children of all groups to the task.
        List<ApplicationEntity> entityList = groups.get(0).getChildren();
        adapter.setNewInstance(entityList);
        adapter.addHeaderView(createHeaderView());
        startRecover();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        mDataList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mBackupTip.setText(getResources().getString(R.string.backup_recover_tip) + "\n 正从超级SIM卡恢复数据中");
    }

    @Override
    public void initPresenter() {

    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btCancel:
            case R.id.ivBack:
                // Runs before the cancel check, so it also happens on a first press that only
                // shows the toast.
                StatusBarUtil.setEnabled(this, false);
                cancelRecover();
                break;
            default:
                break;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void startRecover() {
        // THREAD_POOL_EXECUTOR runs the task alongside other AsyncTasks instead of queuing it on
        // the default serial executor; the reference is kept so cancelRecover and onDestroy can
        // cancel it.
        task = (RecoverTask) new RecoverProgressTask(this, this, collectApplications())
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final void cancelRecover() {
        // Example: the first press at t=10000 ms with an older lastPressTime shows the toast and
        // stores 10000; a press at 11500 (1500 ≤ 2000) cancels, but a press at 12500 (2500 > 2000)
        // only shows the toast again.
        if (TextUtils.equals(mBtCancel.getText().toString(), "取消")) {
            // 2 秒内再按一次才真正取消
            if (System.currentTimeMillis() - lastPressTime > 2000) {
                ToastUtils.show("再按一次取消恢复!");
                lastPressTime = System.currentTimeMillis();
                return;
            }
            D.a().b("isDefaultSmsPackage", true);
            // Only a running task is cancelled here; onDestroy cancels whatever task is still
            // referenced, whatever its status.
            if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
                task.cancelTask(true);
            }
        }
        // Reached on a confirmed second press, and at once whenever the button shows a different
        // label, such as after a result.
        finish();
    }

    public View createHeaderView() {
        View v = LayoutInflater.from(this).inflate(R.layout.item_label_progress, null);
        TextView label = v.findViewById(R.id.label);
        label.setText("解密恢复");
        return v;
    }

    public final List<ApplicationEntity> collectApplications() {
        List<ApplicationEntity> selectedApps = new ArrayList<>();
        // Returns null rather than an empty list when there are no groups, and the task receives
        // that null.
        if (groups == null || groups.isEmpty()) {
            return null;
        }
        for (int x = 0; x < groups.size(); x++) {
            List<ApplicationEntity> list = groups.get(x).getChildren();
            for (ApplicationEntity entity : list) {
                // Every entry starts again at percent 0, and the flattened list keeps the group
                // order followed by the child order.
                entity.setPercent(0);
                u.b("====id====" + entity.getId());
                selectedApps.add(entity);
            }
        }
        return selectedApps;
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so this method never closes the screen itself; back key presses are
        // consumed in onKeyDown.
        D.a().b("isDefaultSmsPackage", true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed through cancelRecover, so it follows the same
        // double-press rule as the cancel button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelRecover();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (task != null) {
            task.cancelTask(true);
            task = null;
        }
        if (handler != null) {
            // A null token removes every queued message and callback, so no result reaches the
            // views after destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
