package com.cyberia.baiducloud.http;

import okhttp3.ResponseBody;

import retrofit2.Callback;

/**
 * Callback of a streamed file download (NetworkRequest.downloadFile).
 */
public abstract class FileCallBack implements Callback<ResponseBody> {
}
