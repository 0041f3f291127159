package com.coder.loadsir.callback;

import com.kingja.loadsir.callback.Callback;

/**
 * @描述：加载中的布局
 */
public abstract class BaseLoadingCallback extends Callback {
}
