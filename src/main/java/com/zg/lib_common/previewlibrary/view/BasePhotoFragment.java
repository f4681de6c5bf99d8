package com.zg.lib_common.previewlibrary.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zg.lib_common.R;
import com.zg.lib_common.previewlibrary.IGPreview;
import com.zg.lib_common.previewlibrary.ZoomMediaLoader;
import com.zg.lib_common.previewlibrary.enitity.IThumbViewInfo;
import com.zg.lib_common.previewlibrary.loader.IZoomMediaLoader;
import com.zg.lib_common.previewlibrary.wight.SmoothImageView;

/**
 * One page of a preview screen: the image, loaded through ZoomMediaLoader's loader, with a spinner
 * until it arrives. A tap goes to listener when one is set, else to the screen's showToolbar.
 */
public class BasePhotoFragment extends Fragment {

    private static final String KEY_ITEM = "key_item";
    private static final String KEY_CURRENT = "is_current";

    /**
     * Takes the taps on the image instead of the screen. The screens clear it when they finish.
     */
    public static View.OnClickListener listener;

    protected IThumbViewInfo beanViewInfo;
    protected SmoothImageView imageView;
    protected View rootView;

    /**
     * Makes a page of class fragmentClass (BasePhotoFragment when null or not instantiable) for
     * item. currentIndex marks the page the screen opens on: it stays hidden until transformIn.
     * isSingleFling, isDrag and sensitivity are the builder's gesture options; these pages have no
     * drag or fling gestures.
     */
    public static BasePhotoFragment getInstance(Class<? extends BasePhotoFragment> fragmentClass, IThumbViewInfo item,
                                                boolean currentIndex, boolean isSingleFling, boolean isDrag, float sensitivity) {
        BasePhotoFragment fragment;
        try {
            fragment = fragmentClass == null ? new BasePhotoFragment() : fragmentClass.newInstance();
        } catch (Exception e) {
            fragment = new BasePhotoFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_ITEM, item);
        bundle.putBoolean(KEY_CURRENT, currentIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.preview_photo_item, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        imageView = view.findViewById(R.id.preview_photo);
        Bundle args = requireArguments();
        beanViewInfo = args.getParcelable(KEY_ITEM);
        if (args.getBoolean(KEY_CURRENT) && savedInstanceState == null) {
            imageView.setAlpha(0f);
        }
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            } else if (getActivity() instanceof IGPreview) {
                ((IGPreview) getActivity()).showToolbar();
            }
        });
        final View progress = view.findViewById(R.id.preview_loading);
        if (beanViewInfo == null || beanViewInfo.getUrl() == null) {
            progress.setVisibility(View.GONE);
            return;
        }
        progress.setVisibility(View.VISIBLE);
        ZoomMediaLoader.getInstance().getLoader().displayImage(this, beanViewInfo.getUrl(), imageView,
                new IZoomMediaLoader.LoadListener() {
                    @Override
                    public void onLoadSucceed() {
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed() {
                        progress.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        imageView = null;
        super.onDestroyView();
    }

    /**
     * Plays the enter animation from the thumbnail's rectangle.
     */
    public void transformIn() {
        if (imageView != null) {
            imageView.transformIn(beanViewInfo == null ? null : beanViewInfo.getBounds(), null);
        }
    }

    /**
     * Plays the exit animation back to the thumbnail's rectangle, then calls listener.
     */
    public void transformOut(SmoothImageView.onTransformListener listener) {
        if (imageView != null) {
            imageView.transformOut(beanViewInfo == null ? null : beanViewInfo.getBounds(), listener);
        } else if (listener != null) {
            listener.onTransformCompleted(SmoothImageView.Status.STATE_OUT);
        }
    }

    /**
     * Sets the page background colour, e.g. 0 (transparent) before the exit animation.
     */
    public void changeBg(int color) {
        if (rootView != null) {
            rootView.setBackgroundColor(color);
        }
    }
}
