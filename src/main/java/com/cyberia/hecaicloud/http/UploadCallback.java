package com.cyberia.hecaicloud.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of a part upload: UploadRequestBody reports the bytes written through onLoading, and
 * the reply arrives in onSuccess.
 */
public abstract class UploadCallback<T> implements Callback<T> {

    public abstract void onSuccess(Call<T> call, Response<T> response);

    public abstract void onLoading(long total, long progress);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onSuccess(call, response);
    }
}
