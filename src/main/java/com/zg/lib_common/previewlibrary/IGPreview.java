package com.zg.lib_common.previewlibrary;

/**
 * What a preview page asks of the screen that holds it.
 */
public interface IGPreview {

    /**
     * Plays the current image's exit animation, then closes the screen.
     */
    void transformOut();

    /**
     * Shows or hides the screen's bars; a tap on the image calls it.
     */
    void showToolbar();
}
