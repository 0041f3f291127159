package com.coder.loadsir.callback;

import com.kingja.loadsir.callback.Callback;

/**
 * @描述：数据为空的布局
 */
public abstract class BaseEmptyCallback extends Callback {
}
