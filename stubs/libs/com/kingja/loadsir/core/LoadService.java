// Stand-in for LoadSir (not served by Maven Central): a FrameLayout put where the target's content was, showing either that content or a callback's view.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService<T> {
    private final LoadSir loadSir;
    private final Callback.OnReloadListener onReloadListener;
    private final FrameLayout loadLayout;
    private final View successView;
    private final Map<Class<?>, View> callbackViews = new HashMap<>();

    LoadService(LoadSir loadSir, Object target, Callback.OnReloadListener onReloadListener) {
        this.loadSir = loadSir;
        this.onReloadListener = onReloadListener;
        ViewGroup parent;
        if (target instanceof Activity) {
            parent = ((Activity) target).findViewById(android.R.id.content);
            successView = parent.getChildAt(0);
        } else if (target instanceof View) {
            successView = (View) target;
            parent = (ViewGroup) successView.getParent();
        } else {
            throw new IllegalArgumentException("LoadSir target must be an Activity or a View: " + target);
        }
        loadLayout = new FrameLayout(successView.getContext());
        if (parent != null) {
            int index = parent.indexOfChild(successView);
            ViewGroup.LayoutParams params = successView.getLayoutParams();
            parent.removeView(successView);
            parent.addView(loadLayout, index, params);
        }
        if (loadSir.defaultCallback != null) {
            showCallback(loadSir.defaultCallback);
        } else {
            showSuccess();
        }
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    /** Brings back the target's own content. */
    public void showSuccess() {
        show(successView);
    }

    /** Shows the view of the registered callback of this class in place of the content. */
    public void showCallback(Class<? extends Callback> callback) {
        View view = callbackViews.get(callback);
        if (view == null) {
            for (Callback registered : loadSir.callbacks) {
                if (registered.getClass() == callback) {
                    view = registered.inflate(loadLayout);
                }
            }
            if (view == null) {
                throw new IllegalArgumentException("No LoadSir callback registered for " + callback.getName());
            }
            // Every click on a callback's view goes straight to onReload here, unlike LoadSir,
            // where the callback's own onReloadEvent is asked first and can take the click itself.
            view.setOnClickListener(v -> {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
            callbackViews.put(callback, view);
        }
        show(view);
    }

    private void show(View view) {
        if (loadLayout.getChildCount() == 1 && loadLayout.getChildAt(0) == view) {
            return;
        }
        loadLayout.removeAllViews();
        loadLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
