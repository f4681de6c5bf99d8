/*
 * Callback pair a list item uses to report a tap or a long press.
 */
package com.cyberia.hecaicloud.viewModel;

public interface OnItemClickListener
{
    void OnClick();

    void OnLongClick();
}
