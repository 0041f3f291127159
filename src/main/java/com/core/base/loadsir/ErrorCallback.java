/*
 * Supplies the layout LoadSir shows when loading fails; NetworkFragment registers it as the
 * convertor's error callback, and its reload listener calls reload.
 */
package com.core.base.loadsir;

import android.content.Context;
import android.view.View;

import com.coder.loadsir.callback.BaseErrorCallback;
import com.core.base.R;

/**
 * 加载数据出错
 */
public class ErrorCallback extends BaseErrorCallback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_error;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
