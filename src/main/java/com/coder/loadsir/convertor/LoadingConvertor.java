/*
 * Maps an HttpResult's result code to the LoadSir state to show. Code 0 with data gives success,
 * code 0 with null data gives the configured empty callback, code 400 gives the configured error
 * callback, and any other code falls back to success.
 */
package com.coder.loadsir.convertor;

import com.coder.loadsir.entity.HttpResult;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.Convertor;

/**
 * @描述：统一封装LoadSir自定义状态
 */
public class LoadingConvertor<T extends HttpResult> implements Convertor<T> {

    private Class emptyCallback;
    private Class errorCallback;

    private static final int SUCCESS_CODE = 0;
    private static final int ERROR_CODE = 400;

    public LoadingConvertor setEmptyCallback(Class emptyCallback) {
        this.emptyCallback = emptyCallback;
        return this;
    }

    public LoadingConvertor setErrorCallback(Class errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    /**
     * For example, code 400 returns errorCallback even when data is present, and code 500 returns
     * SuccessCallback; a callback that was never set is returned as null.
     */
    @Override
    public Class<? extends Callback> map(T o) {
        Class clazz = SuccessCallback.class;
        switch (o.getResultCoder()) {
            case SUCCESS_CODE:
                if (null == o.getResultData()) {
                    clazz = emptyCallback;
                }
                break;
            case ERROR_CODE:
                clazz = errorCallback;
                break;
            default:
                break;
        }
        return clazz;
    }
}
