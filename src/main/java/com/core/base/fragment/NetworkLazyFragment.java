/*
 * Defers loading until the fragment is shown. It sets the no-request flag before the parent's
 * onViewCreated, so nothing loads then, and calls requestNetData each time onSupportVisible fires.
 */
package com.core.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.core.base.delegate.NetworkSingleDelegate;

/**
 * 可懒加载数据的Fragment
 */
public abstract class NetworkLazyFragment<T extends NetworkSingleDelegate> extends NetworkSingleFragment<T> {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must come before the super call, which reads the flag.
        setNotRequestSign(true);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        requestNetData();
    }
}
