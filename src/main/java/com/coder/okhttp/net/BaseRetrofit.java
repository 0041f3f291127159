/*
 * Holds one process-wide Retrofit that combines a base URL, an OkHttp client, Gson conversion and
 * RxJava2 call adapters.
 */
package com.coder.okhttp.net;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseRetrofit {
    /**
     * 单例
     */
    private BaseRetrofit() {
    }

    private static BaseRetrofit mInstance;
    public Retrofit retrofit;

    private BaseRetrofit(String url, OkHttpClient client) {
        // Retrofit rejects a base URL whose path does not end in "/", so the host string must
        // follow that rule.
        retrofit = new Retrofit
                .Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Only the first call's host and client are used; later calls return the same instance and
     * ignore their arguments.
     */
    public static BaseRetrofit getInstance(String host, OkHttpClient client) {
        if (mInstance == null) {
            synchronized (BaseRetrofit.class) {
                if (mInstance == null) {
                    mInstance = new BaseRetrofit(host, client);
                }
            }
        }
        return mInstance;
    }
}
