// Stand-in for PictureSelector v2 (not served by Maven Central): picker constants.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int TYPE_IMAGE = 1;
    public static final int SINGLE = 1;
}
