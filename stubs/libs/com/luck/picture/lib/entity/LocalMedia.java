// Stand-in for PictureSelector v2 (not served by Maven Central): one picked picture; path is where it came from (file path or content URI), androidQToPath a readable file in the app's cache (null when it could not be read).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String androidQToPath;

    public LocalMedia(String path, String androidQToPath) {
        this.path = path;
        this.androidQToPath = androidQToPath;
    }

    public String getPath() {
        return path;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }
}
