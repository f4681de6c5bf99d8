/*
 * OkHttp interceptor built with an upload listener that it stores; intercept passes each request
 * on unchanged and returns the response as it comes.
 */
package com.cyberia.tianyicloud.http;

import com.zg.lib_common.impl.UploadFileListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProgressRequestInterceptor implements Interceptor {
    private UploadFileListener mListener;

    public ProgressRequestInterceptor(UploadFileListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
