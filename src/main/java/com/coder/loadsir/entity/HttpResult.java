package com.coder.loadsir.entity;

/**
 * @描述：统一封装LoadSir状态对应的数据
 */
public interface HttpResult<T> {
    /**
     * 回复码
     */
    int getResultCoder();

    /**
     * 对应的数据
     */
    T getResultData();

}
