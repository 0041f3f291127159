/*
 * Receives the outcome of a request as a result, a failure or error message, and a completion
 * signal.
 */
package com.core.base.http;

public interface Callback<T> {
    void onSuccess(T data);

    void onFailure(String msg);

    void onError(String msg);

    void onComplete();
}
