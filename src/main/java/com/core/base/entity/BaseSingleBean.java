/*
 * Holds a single-entity response with a status code, a message and the payload, exposed through
 * HttpResult so the status is the result code and data is returned directly without unwrapping.
 */
package com.core.base.entity;

import com.coder.loadsir.entity.HttpResult;

/**
 * 实体类封装
 *
 * @param <T>
 */
public class BaseSingleBean<T> implements HttpResult<T> {

    public int status;
    public String message;
    public T data;

    @Override
    public int getResultCoder() {
        return status;
    }

    @Override
    public T getResultData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
