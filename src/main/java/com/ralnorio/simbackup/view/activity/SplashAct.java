/*
 * Shows the splash layout for about one second, then opens either GuideAct or LoginAct. initData
 * starts StorageUtils.initAppData on a background thread and posts message 0 with a 1000 ms delay;
 * the handler does not wait for that thread to finish. SplashHandler reaches the activity only
 * through a WeakReference and checks it when the message arrives. onDestroy removes pending
 * messages so the navigation does not run after the activity is gone.
 */
package com.ralnorio.simbackup.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;

import e.d.a.a.D;
import e.d.a.a.u;
import e.k.a.j_2;
import app.common.util.StorageUtils;

import java.lang.ref.WeakReference;

public class SplashAct extends BaseActivity {

    public SplashHandler handler = new SplashHandler(this);

    public boolean started;

    @Override
    public void initStatusBar() {
        j_2 bar = j_2.b(this);
        bar.c(R.color.color_FFFFFF);
        bar.x();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_splash;
    }


    @Override
    public void initData() {

        // Any exception from setting portrait orientation is caught and passed to u.b, so start-up
        // continues.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            u.b(new Object[]{"Exception:" + e});
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                StorageUtils.initAppData(SplashAct.this);
            }
        }).start();

        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void initListener() {

    }


    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this activity is brought to the front of an existing task, it closes at once.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Static, so the handler holds no implicit reference to the activity.
     */
    private static class SplashHandler extends Handler {

        public WeakReference<Activity> activityRef;

        public SplashAct splashAct;

        public SplashHandler(SplashAct splashAct) {
            this.activityRef = new WeakReference<>(splashAct);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            splashAct = (SplashAct) activityRef.get();
            if (splashAct == null) return;

            if (msg.what == 0) {
                // "start" defaults to false, so the guide opens unless a stored true is found; the
                // splash finishes in both cases.
                this.splashAct.started = D.a().a("start", false);
                if (!this.splashAct.started) {
                    this.splashAct.startActivity(new Intent(splashAct, GuideAct.class));
                }else {
                    this.splashAct.startActivity(new Intent(splashAct, LoginAct.class));
                }
                this.splashAct.finish();
            }
        }
    }
}
