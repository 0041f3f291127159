/*
 * Holds a paged list response: a status code, a message and a nested Data object that carries the
 * list payload beside its Pagenation counters. Through HttpResult the status serves as the result
 * code, and the getter hands back the inner payload, not the wrapper.
 */
package com.core.base.entity;

import com.coder.loadsir.entity.HttpResult;

/**
 * 列表类封装类
 *
 * @param <T>
 */
public class BaseListBean<T> implements HttpResult<T> {

    public int status;
    public String message;
    public Data<T> data;


    @Override
    public int getResultCoder() {
        return status;
    }

    @Override
    public T getResultData() {
        // Unwraps two levels to reach the payload inside Data, so data must be non-null here or a
        // NullPointerException is thrown.
        return data.data;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Non-static inner classes, so each Data and Pagenation instance belongs to an enclosing
     * BaseListBean.
     */
    public class Data<T> {

        public Pagenation pagenation;
        public T data;

        @Override
        public String toString() {
            return "Data{" +
                    "pagenation=" + pagenation +
                    ", data=" + data +
                    '}';
        }
    }

    public class Pagenation {
        public int page;
        public int num_page;
        public int total;

        @Override
        public String toString() {
            return "Pagenation{" +
                    "page=" + page +
                    ", num_page=" + num_page +
                    ", total=" + total +
                    '}';
        }
    }
}
