// Stand-in for XPopup 2.x (not served by Maven Central): called when the confirm popup's cancel button is clicked.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
