package com.zg.lib_common.impl;

/**
 * This mirrors DownloadListener for uploads, without the raw-stream hook.
 */
public interface UploadFileListener {
    /**
     * 上传成功
     */
    void onUploadSuccess(boolean clearFlag);

    /**
     * 上传进度
     *
     * @param currentLength
     * @param totalLength
     */
    void onUploading(long currentLength, long totalLength, boolean done);

    /**
     * 上传失败
     */
    void onUploadFailed(Throwable throwable);
}
