package com.cyberia.tianyicloud.adapter;

import com.cyberia.tianyicloud.viewModel.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared by the transfer-list adapters so a screen can drive any of them the same way.
 */
public interface IAdapter<T>{
    /**
     *获取被选中文件列表
     * @return ArrayList
     */
    ArrayList<T> getSelectedFile();

    /**
     * 获取客户端状态
     * @return int
     */
    int getStatus();
    /**
     * 设置客户端状态
     * @return void
     */
    void setStatus(int status);
    /**
     *设置数据集合
     * @param data
     * @return void
     */
    void setAllData(List<T> data);

    void setListener(OnItemClickListener listener);
}
