/*
 * Callbacks for the start, failure and completion of a compression.
 */
package com.zg.lib_common.impl;

public interface CompressInter {
    void onStartComPress();

    void onComPressFailure();

    void onComPressComplete();
}
