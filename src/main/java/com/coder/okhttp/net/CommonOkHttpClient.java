/*
 * Builds OkHttpClient instances with fixed defaults: 30-second connect, read and write timeouts,
 * redirect following, body-level logging to Logcat, the platform's default hostname check, and an
 * SSL socket factory and trust manager from HttpsUtils. Callers configure a
 * CommonOkHttpClient.Builder, whose builder() passes itself to the constructor. The constructor
 * applies the defaults to that same OkHttp builder, and getClient builds the client from it.
 * Headers and interceptors added before builder() run ahead of the logging interceptor, because
 * OkHttp runs application interceptors in the order they were added.
 */
package com.coder.okhttp.net;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.cache.CacheInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public class CommonOkHttpClient {

    /***链接超时时间**/
    private static final int TIME_OUT = 30;

    private final Builder builder;

    /**
     * The defaults are written after anything the caller set, so earlier timeout, redirect,
     * hostname-verifier or SSL settings on the Builder are replaced here.
     */
    public CommonOkHttpClient(Builder builder) {
        this.builder = builder;
        // 设置超时
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.followRedirects(true);
        // 设置拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String s) {
                        Log.d("retrofit", s);
                    }
                }).setLevel(HttpLoggingInterceptor.Level.BODY);
        // At BODY level, each request and response line, its headers and its body are written to
        // Logcat under the tag "retrofit".
        builder.addInterceptor(loggingInterceptor);
        // Delegates to HttpsURLConnection's default verifier, so host checking stays the
        // platform's standard check.
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        });
        builder.sslSocketFactory(HttpsUtils.initSSLSocketFactory(), HttpsUtils.initTrustManager());
    }

    /**
     * Each call builds a new OkHttpClient from the shared OkHttp builder, so settings added to the
     * Builder after construction appear in clients built later.
     */
    public OkHttpClient getClient() {
        return builder.mBuilder.build();
    }

    public static class Builder {
        private final OkHttpClient.Builder mBuilder;
        /**
         * Starts as its own empty list. networkInterceptors() swaps it for OkHttp's live list,
         * after which entries added to it become network interceptors of later-built clients.
         */
        List<Interceptor> networkInterceptors = new ArrayList<>();

        public Builder() {
            this.mBuilder = new OkHttpClient.Builder();
        }

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            mBuilder.connectTimeout(timeout, unit);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            mBuilder.readTimeout(timeout, unit);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            mBuilder.writeTimeout(timeout, unit);
            return this;
        }

        public Builder followRedirects(boolean followRedirects) {
            mBuilder.followRedirects(followRedirects);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            mBuilder.addInterceptor(interceptor);
            return this;
        }

        /**
         * Registered as an ordinary application interceptor, the same way addInterceptor does it.
         */
        public Builder addCacheInterceptor(CacheInterceptor interceptor) {
            mBuilder.addInterceptor(interceptor);
            return this;
        }


        /**
         * Each call appends one interceptor. header() replaces any value already set under that
         * name, so for a repeated name the interceptor added last wins.
         */
        public Builder addHead(String name, String value) {
            addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Request authorised = request.newBuilder()
                            .header(name, value)
                            .build();
                    return chain.proceed(authorised);
                }
            });
            return this;
        }

        public Builder networkInterceptors() {
            networkInterceptors = mBuilder.networkInterceptors();
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            mBuilder.hostnameVerifier(hostnameVerifier);
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            mBuilder.sslSocketFactory(sslSocketFactory, trustManager);
            return this;
        }

        /**
         * Passing this Builder to the constructor applies the fixed defaults to its OkHttp
         * builder.
         */
        public CommonOkHttpClient builder() {
            return new CommonOkHttpClient(this);
        }
    }
}
