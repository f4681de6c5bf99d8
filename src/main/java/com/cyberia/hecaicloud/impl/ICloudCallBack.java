/*
 * Callback for a cloud request: onSuccess receives a FileListModel, onError a failure or
 * exception, and onComplete the request's end.
 */
package com.cyberia.hecaicloud.impl;

import com.cyberia.hecaicloud.bean.FileListModel;

public interface ICloudCallBack {

    /**
     * 成功的回调
     * */
    void onSuccess(FileListModel model);

    /**
     * 失败或者异常的回调
     * */
    void onError(Throwable throwable);

    /**
     * 请求完成的回调
     * */
    void onComplete();

}
