/*
 * Callback that receives a keyboard height and an orientation value.
 */
package com.ralnorio.simbackup.utils.keyboard;

public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height, int orientation);
}
