/*
 * Spins a view around its own centre, one full turn per second at constant speed without end. The
 * view is remembered so endAnimation can stop it; only the latest view passed in is remembered.
 */
package com.zg.lib_common;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 备份恢复进度圈的旋转动画
 */
public class AnimationUtils {
    private static View sView;

    public static void setStartAnimation(View view) {
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        sView = view;
        view.startAnimation(rotate);
    }

    public static void endAnimation() {
        if (sView != null) {
            sView.clearAnimation();
            sView = null;
        }
    }
}
