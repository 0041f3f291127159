/*
 * Supplies the layout LoadSir shows when loaded data is empty; NetworkFragment registers it as the
 * convertor's empty callback.
 */
package com.core.base.loadsir;

import com.coder.loadsir.callback.BaseEmptyCallback;
import com.core.base.R;

/**
 * 数据为空
 */
public class EmptyCallback extends BaseEmptyCallback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_empty;
    }
}
