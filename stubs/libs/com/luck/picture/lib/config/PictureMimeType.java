// Stand-in for PictureSelector v2 (not served by Maven Central): the media kinds a picker can be opened for.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
