/*
 * Builds and shares the HTTP clients of the cloud API. getInstance lazily creates one manager,
 * whose constructor builds two Retrofit instances over separate OkHttp clients; the two differ
 * only in how much they log. getDownloadFileRetrofit instead builds a fresh client and Retrofit on
 * each call, with a network interceptor that wraps every response body to report read progress. A
 * CompositeDisposable lets callers park their Rx subscriptions here and drop them all at once.
 */
package com.cyberia.tianyicloud.http;

import com.zg.lib_common.impl.DownloadListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit instances of the 天翼云 open API (api.cloud.189.cn): getRetrofit() for /app/oauth and
 * /app/open/api, getUploadRetrofit() for the upload address a reply hands out, and
 * getDownloadFileRetrofit() for streamed downloads with progress. The system property
 * "tianyicloud.baseUrl", when set, replaces the API host.
 */
public class RetrofitManager {
    private static final String BASE_URL = "https://api.cloud.189.cn/";
    /**
     * Volatile so the double-checked lock in getInstance cannot hand out a partly built manager.
     */
    private static volatile RetrofitManager instance;

    private final Retrofit retrofit;
    private final Retrofit uploadRetrofit;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private RetrofitManager() {
        // Ordinary API calls log full request and response bodies.
        retrofit = build(newClient().addInterceptor(logging(HttpLoggingInterceptor.Level.BODY)).build());
        // Uploads send whole files: only their headers are logged.
        uploadRetrofit = build(newClient().addInterceptor(logging(HttpLoggingInterceptor.Level.HEADERS)).build());
    }

    private static HttpLoggingInterceptor logging(HttpLoggingInterceptor.Level level) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new LoggingInterceptor());
        logging.setLevel(level);
        return logging;
    }

    /**
     * Each call returns a new builder, so interceptors added for one client never end up in
     * another.
     */
    private static OkHttpClient.Builder newClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
    }

    private static Retrofit build(OkHttpClient client) {
        // The base URL is read when each Retrofit is built, so the property has to be set before
        // the first getInstance call to affect the shared instances. Retrofit rejects a base URL
        // that does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("tianyicloud.baseUrl", BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                // Second check inside the lock: two threads that both saw null before locking
                // still create only one manager.
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public Retrofit getUploadRetrofit() {
        return uploadRetrofit;
    }

    /**
     * A Retrofit whose responses report (content length, bytes read so far, done) to the listener
     * while the body is read.
     */
    public Retrofit getDownloadFileRetrofit(DownloadListener listener) {
        // Each call builds a new client, so every download gets its own listener. The network
        // interceptor wraps the body as it comes off the wire, before the caller reads it.
        OkHttpClient client = newClient().addNetworkInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
        }).build();
        return build(client);
    }

    public RequestBody getRequestBody(String json) {
        // OkHttp takes the charset from the media type, so the JSON text is encoded as UTF-8.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void disposableAll() {
        // clear disposes every held subscription but leaves the container usable for later
        // additions, unlike dispose.
        disposables.clear();
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final DownloadListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, DownloadListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The source is wrapped once and cached, so repeated source() calls share one running
            // byte count.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long bytesRead = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // End of stream returns -1, which adds nothing. For example, reads of 8192
                        // and 1808 bytes followed by -1 report 8192, 10000 and 10000, with done
                        // true only on the last call.
                        bytesRead += read != -1 ? read : 0;
                        if (listener != null) {
                            // contentLength comes from the wrapped body and is -1 when the length
                            // is unknown.
                            listener.onDownloading(contentLength(), bytesRead, read == -1);
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
