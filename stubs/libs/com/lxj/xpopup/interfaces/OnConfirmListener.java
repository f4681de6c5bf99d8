// Stand-in for XPopup 2.x (not served by Maven Central): called when the confirm popup's confirm button is clicked.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
