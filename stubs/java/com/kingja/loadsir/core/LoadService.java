// Stand-in for kingja LoadSir LoadService: switches the states of one registered page.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.SuccessCallback;

public class LoadService<T> {
    private final LoadLayout mLoadLayout;
    private final Convertor<T> mConvertor;

    LoadService(LoadLayout loadLayout, Convertor<T> convertor) {
        mLoadLayout = loadLayout;
        mConvertor = convertor;
    }

    public void showSuccess() {
        mLoadLayout.showCallback(SuccessCallback.class);
    }

    /**
     * 由Convertor根据数据决定显示的状态
     */
    public void showWithConvertor(T t) {
        // A null convertor throws NullPointerException here; LoadSir throws
        // IllegalArgumentException.
        mLoadLayout.showCallback(mConvertor.map(t));
    }

    public LoadLayout getLoadLayout() {
        return mLoadLayout;
    }
}
