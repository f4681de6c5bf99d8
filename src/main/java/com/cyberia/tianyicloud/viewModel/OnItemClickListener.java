/*
 * Callback pair for an item's tap and long press, neither carrying arguments.
 */
package com.cyberia.tianyicloud.viewModel;

public interface OnItemClickListener {
    void OnClick();
    void OnLongClick();
}
