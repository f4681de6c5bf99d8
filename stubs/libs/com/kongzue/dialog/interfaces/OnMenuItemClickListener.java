// Stand-in for DialogV3 (not served by Maven Central): the text and index of the clicked BottomMenu item.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
