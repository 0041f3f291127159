package com.coder.loadsir.callback;

import com.kingja.loadsir.callback.Callback;

/**
 * @描述：加载失败的布局
 */
public abstract class BaseErrorCallback extends Callback {
}
