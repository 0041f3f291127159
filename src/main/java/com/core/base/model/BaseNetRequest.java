package com.core.base.model;

import com.core.base.http.BaseCallbackWrapper;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求门面
 */
public interface BaseNetRequest {

    /** 单个请求 */
    Disposable netRequest(Observable observable, BaseCallbackWrapper<JsonObject> callback);

    /** 合并请求，每个结果交给对应的回调 */
    Disposable mergeNetRequest(Observable observable, BaseCallbackWrapper<JsonObject>... callbacks);
}
