package com.cyberia.baiducloud.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and reports the bytes written to the network to an UploadCallback.
 */
public class UploadRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final UploadCallback<?> callback;

    public UploadRequestBody(RequestBody requestBody, UploadCallback<?> callback) {
        this.requestBody = requestBody;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A Buffer sink is a copy into memory (e.g. for logging), not the upload itself.
        if (sink instanceof Buffer || callback == null) {
            requestBody.writeTo(sink);
            return;
        }
        long total = contentLength();
        BufferedSink progressSink = Okio.buffer(new ForwardingSink(sink) {
            long written = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                callback.onLoading(total, written);
            }
        });
        requestBody.writeTo(progressSink);
        progressSink.flush();
    }
}
