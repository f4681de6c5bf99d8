package com.cyberia.hecaicloud.http;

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
 * Wraps another body so bytes written to the network are reported to the listener.
 */
public class UploadRequestBody extends RequestBody {

    private BufferedSink bufferedSink;
    private UploadFileListener listener; //自定义上传监听接口
    private RequestBody requestBody;

    public UploadRequestBody(RequestBody requestBody, UploadFileListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    /**
     * 写入请求体；仅在真实网络输出时包装进度回调，内存缓冲或调试器跟踪时直接写入
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        LogUtils.e("bugp","开始执行");

        try {
            // A Buffer sink means the body is being copied into memory, so writing directly keeps
            // progress from being reported twice.
            if(sink instanceof Buffer){
                requestBody.writeTo(sink);
                LogUtils.e("bugp","错误的状态:");
            }else if( sink.toString().contains("com.android.tools.profiler.support.network.HttpTracker$OutputStreamTracker")){
                requestBody.writeTo(sink);
                LogUtils.e("bugp","错误的状态:");
            }else {
                BufferedSink progressSink = Okio.buffer(sink(sink));
                requestBody.writeTo(progressSink);
                // Without this flush, the last buffered bytes never reach the sink.
                progressSink.flush();
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("bugp","执行异常"+ e);
            throw e;
        } finally {
            LogUtils.e("bugp","执行完成");
        }
    }

    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {
            //当前写入字节数
            private long bytesWritten = 0L;
            //总字节长度，避免多次调用contentLength()方法
            private long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The length is read on the first write and kept. Example: 20000 bytes written as
                // 8192, 8192 and 3616 are reported as 8192, 16384 and 20000, and only the last
                // report flags completion.
                if (contentLength == 0) {
                    //获得总字节长度
                    contentLength = contentLength();
                }
                //增加当前写入的字节数
                bytesWritten += byteCount;
                if (listener != null) {
                    listener.onUploading(bytesWritten, contentLength, bytesWritten == contentLength ? true : false);
                }
            }
        };
    }
}
