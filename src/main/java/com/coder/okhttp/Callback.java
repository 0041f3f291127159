package com.coder.okhttp;

/**
 * Notifications for a request's outcome: data, failure message, completion and exception.
 */
public interface Callback<T> {

    // 成功
    void onSuccess(T data);

    //失败
    void onFailure(String msg);

    //完成
    void onComplete();

    // 异常
    void onError();
}
