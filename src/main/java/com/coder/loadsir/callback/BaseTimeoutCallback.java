package com.coder.loadsir.callback;

import com.kingja.loadsir.callback.Callback;

/**
 * @描述：加载超时的布局
 */
public abstract class BaseTimeoutCallback extends Callback {
}
