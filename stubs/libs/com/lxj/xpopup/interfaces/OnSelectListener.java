// Stand-in for XPopup 2.x (not served by Maven Central): called with the index and text of the clicked item of an attach list.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
