package com.zg.lib_common.previewlibrary;

import com.zg.lib_common.previewlibrary.loader.IZoomMediaLoader;

/**
 * Holds the app-wide image loader of the preview screens. BaseApplication sets it at start-up.
 */
public class ZoomMediaLoader {

    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();
    private IZoomMediaLoader loader;

    private ZoomMediaLoader() {
    }

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IZoomMediaLoader loader) {
        this.loader = loader;
    }

    public IZoomMediaLoader getLoader() {
        return loader;
    }
}
