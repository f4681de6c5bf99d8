/*
 * Download callbacks: success with a clear flag, progress as current and total lengths with a done
 * flag, failure with a throwable, and the raw response stream.
 */
package com.zg.lib_common.impl;

import java.io.InputStream;

/**
 * Description:下载接口
 */

public interface DownloadListener {
    /**
     * 下载成功
     */
    void onDownloadSuccess(boolean clearFlag);
    /**
     * 下载进度
     *
     * @param currentLength
     * @param totalLength
     */
    void onDownloading(long currentLength, long totalLength, boolean done);

    /**
     * 下载失败
     */
    void onDownloadFailed(Throwable throwable);

    boolean onResponseBody(InputStream inputStream);
}
