package com.cyberia.baiducloud.viewModel;

/**
 * RecyclerView Item 点击事件接口
 */
public interface OnItemClickListener {
    /**
     * The callbacks take no arguments, so each listener must already know its item.
     */
    void OnClick();

    void OnLongClick();
}
