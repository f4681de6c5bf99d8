/*
 * Lazily creates one process-wide manager that holds two Retrofit clients sharing a single
 * OkHttpClient (30 s connect, 60 s read and write). Both clients parse JSON with Gson and can
 * return RxJava 2 types. Callers reach the clients through getInstance, and subscriptions
 * registered with addDisposable are cancelled together by disposableAll.
 */
package com.cyberia.baiducloud.http;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit instances of the netdisk API (pan.baidu.com) and of the part upload host
 * (d.pcs.baidu.com). The system property "baiducloud.baseUrl", when set, replaces both hosts, so a
 * local stand-in server can answer instead.
 */
public class RetrofitManager {
    private static final String BASE_URL = "https://pan.baidu.com/";
    private static final String UPLOAD_URL = "https://d.pcs.baidu.com/";
    /**
     * volatile, so under double-checked locking a thread that sees a non-null instance also sees
     * its fully built fields.
     */
    private static volatile RetrofitManager instance;

    private final Retrofit retrofit;
    private final Retrofit uploadRetrofit;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private RetrofitManager() {
        // Read only once, in the constructor, so setting the property after the first getInstance
        // call has no effect.
        String override = System.getProperty("baiducloud.baseUrl");
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        retrofit = build(override != null ? override : BASE_URL, client);
        uploadRetrofit = build(override != null ? override : UPLOAD_URL, client);
    }

    private static Retrofit build(String baseUrl, OkHttpClient client) {
        // Retrofit rejects a base URL whose path doesn't end in "/", so an override with a path
        // has to end in one.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two managers.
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

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Cancels every request registered with addDisposable.
     */
    public void disposableAll() {
        // clear disposes the registered requests but leaves the container usable, so later
        // addDisposable calls still register.
        disposables.clear();
    }
}
