package com.cyberia.hecaicloud.http;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit instances of the 和彩云 services: getInstance() for the SMS login (/tellin), getInstance2()
 * for the richlifeApp interfaces, uploadFile() for the upload address a reply hands out. The system
 * property "hecaicloud.baseUrl", when set, replaces the host of both instances.
 */
public class RetrofitManager {
    private static final String BASE_URL = "https://yun.139.com/";
    private static volatile RetrofitManager instance;
    private static volatile RetrofitManager instance2;

    private final Retrofit retrofit;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private RetrofitManager() {
        retrofit = build();
    }

    private static String baseUrl() {
        return System.getProperty("hecaicloud.baseUrl", BASE_URL);
    }

    private static Retrofit build() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public static RetrofitManager getInstance2() {
        if (instance2 == null) {
            synchronized (RetrofitManager.class) {
                if (instance2 == null) {
                    instance2 = new RetrofitManager();
                }
            }
        }
        return instance2;
    }

    /**
     * For requests to an absolute @Url, such as the upload address from webUploadFileRequest.
     */
    public static Retrofit uploadFile() {
        return build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public Retrofit getUploadRetrofit() {
        return retrofit;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void disposableAll() {
        disposables.clear();
    }
}
