/*
 * Gives an empty body for every Callback method, so subclasses override only the events they need.
 */
package com.coder.okhttp;

public class BaseCallbackWrapper<T> implements Callback<T> {
    @Override
    public void onSuccess(T response) {

    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError() {

    }
}
