/*
 * Application startup. It keeps the running instance for static access and builds the app's API
 * service over an OkHttp client whose interceptor adds the stored login token. It also registers
 * with the WeChat SDK. mApiService and wx_api are assigned in onCreate, so they are usable only
 * after the application has been created.
 */
package com.meltatia.user.application;

import com.coder.okhttp.net.BaseRetrofit;
import com.coder.okhttp.net.CommonOkHttpClient;
import com.core.base.application.BaseLibApplication;
import com.core.base.utils.SharedPreUtils;
import com.core.base.utils.StringUtils;
import com.meltatia.user.global.Constant;
import com.meltatia.user.http.AppApiService;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Request;

public class BaseApplication extends BaseLibApplication {

    private static BaseApplication mInstance;
    public AppApiService mApiService;
    public static IWXAPI wx_api;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance works for anything called during the rest of onCreate.
        mInstance = this;
        // 接口地址可由系统属性 api.host 指定，默认为线上接口
        String host = System.getProperty("api.host", Constant.API_HOST);
        mApiService = BaseRetrofit.getInstance(host, new CommonOkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // 每次请求时读取TOKEN，登录后的请求即可带上
                    Request request = chain.request();
                    // Read on every request rather than once, so logging in or out changes later
                    // requests without rebuilding the client.
                    String token = SharedPreUtils.getString("TOKEN", "");
                    if (!StringUtils.isEmpty(token)) {
                        // header replaces any Authorization the request already carried; with an
                        // empty token the request goes out unchanged.
                        request = request.newBuilder().header("Authorization", token).build();
                    }
                    return chain.proceed(request);
                })
                .builder().getClient()).retrofit.create(AppApiService.class);
        //注册微信
        wx_api = WXAPIFactory.createWXAPI(this, Constant.APP_ID, true);
        wx_api.registerApp(Constant.APP_ID);
    }

    public static BaseApplication getInstance() {
        return mInstance;
    }
}
