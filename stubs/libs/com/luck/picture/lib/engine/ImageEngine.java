// Stand-in for PictureSelector v2 (not served by Maven Central): the type of the image loader an app hands to imageEngine(...); the system picker used here draws its own thumbnails, so it asks nothing of it.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
