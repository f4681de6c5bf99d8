package com.ralnorio.simbackup.utils;

import android.content.Context;

/**
 * Holds the context and the AES key of the safe box for the lists that show its pictures.
 */
public class ImageLoader {

    private static ImageLoader instance;
    private Context context;
    private String key;

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setKey(String key) {
        this.key = key;
    }
}
