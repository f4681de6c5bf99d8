/*
 * Request body that wraps another body and reports upload progress to a listener. contentLength
 * and contentType come from the wrapped body. writeTo either writes straight into the sink or puts
 * a counting ForwardingSink between them, which adds each write's byte count to a running total
 * and calls onUploading with that total, the full length and whether the two are equal.
 */
package com.cyberia.tianyicloud.http;

import com.blankj.utilcode.util.LogUtils;
import com.zg.lib_common.impl.UploadFileListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 监听上传进度的RequestBody
 */
public class UploadRequestBody extends RequestBody {
    private RequestBody requestBody;
    private UploadFileListener listener;

    public UploadRequestBody(RequestBody requestBody, UploadFileListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    /**
     * 重写调用实际的请求体的contentLength
     */
    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    /**
     * 重写调用实际的请求体的contentType
     */
    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    /**
     * 重写进行写入
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        LogUtils.e("bugp", "开始执行" );
        // If the sink is an okio Buffer, or its toString names the Android Studio profiler's
        // network tracker, the body is written directly and no progress is reported; otherwise the
        // counting sink is used.
        try {
            //包装完成的BufferedSink
            if (sink instanceof Buffer || sink.toString().contains("com.android.tools.profiler.support.network.HttpTracker$OutputStreamTracker")) {
                requestBody.writeTo(sink);
                LogUtils.e("bugp", "错误的状态:");
            } else {
                BufferedSink bufferedSink = Okio.buffer(sink(sink));
                requestBody.writeTo(bufferedSink);
                // Flushing moves what the wrapper buffered into the real sink, so the last bytes
                // are sent and counted.
                bufferedSink.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("bugp", "执行异常:" + e);
            // Rethrown after logging so OkHttp still sees the write fail.
            throw e;
        } finally {
            LogUtils.e("bugp", "执行完成" );
        }


    }

    /**
     * 写入，回调进度接口
     *
     * @param sink Sink
     * @return Sink
     */
    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {
            //当前写入字节数
            private long bytesWritten = 0L;
            //总字节长度，避免多次调用contentLength()方法
            private long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The length is read on the first write only; if contentLength() returns 0, it is
                // asked again on each write.
                if (contentLength == 0) {
                    //获得contentLength的值，后续不再调用
                    contentLength = contentLength();
                }
                //增加当前写入的字节数
                bytesWritten += byteCount;
                // Example: 600 bytes written as 200, 200 and 200 give (200, 600, false), (400,
                // 600, false), then (600, 600, true).
                if (listener != null) {
                    //回调上传接口
                    listener.onUploading(bytesWritten, contentLength, bytesWritten == contentLength);
                }
            }
        };
    }
}
