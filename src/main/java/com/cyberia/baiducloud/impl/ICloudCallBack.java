package com.cyberia.baiducloud.impl;

import com.cyberia.baiducloud.bean.FileListModel;

/**
 * api回调
 */
public interface ICloudCallBack {
    /**
     * 执行成功
     * @param model
     */
    void onSuccess(FileListModel model);

    /**
     * 执行完毕
     */
    void onComplete();

    /**
     * 错误处理
     * @param t
     */
    void onError(Throwable t);
}
