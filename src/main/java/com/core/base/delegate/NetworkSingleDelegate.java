package com.core.base.delegate;

/**
 * 单个数据实体的视图代理
 */
public abstract class NetworkSingleDelegate<T> extends NetworkDelegate<T> {

    /**
     * 填充数据，数组数据时传入的是List
     */
    public abstract void fillViewData(T data);
}
