/*
 * Turns one response, either a JSON object or a JSON array, into a bean or a list through
 * JsonUtil. It passes the result to the delegate's fillViewData and then shows the success state
 * if the loading layer is enabled.
 */
package com.core.base.activity;

import com.core.base.delegate.NetworkSingleDelegate;
import com.core.base.entity.BaseSingleBean;
import com.core.base.utils.JsonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** 单条网络请求activity基类
 */

public abstract class NetworkSingleActivity<T extends NetworkSingleDelegate> extends NetworkActivity<T> {

    /**
     * 解析网络请求数据
     */
    public <T extends BaseSingleBean> T parseSingleData(JsonObject data, Class<?> mClass) {
        return (T) JsonUtil.getResult(data.toString(), mClass);
    }

    /**
     * 设置单数据填充
     */
    public void setViewData(JsonObject data, Class<?> mClass) {
        viewDelegate.fillViewData(parseSingleData(data,mClass));
        if (loadService!=null) {
            loadService.showSuccess();
        }
    }

    /**
     * 设置单数据数组填充
     */
    public void setViewData(JsonArray data, Class<?> mClass) {
        // Java picks the JsonArray overload of parseSingleData here, so the delegate receives the
        // list from getResultList, not a BaseSingleBean.
        viewDelegate.fillViewData(parseSingleData(data,mClass));
        if (loadService!=null) {
            loadService.showSuccess();
        }
    }


    /**
     * 解析网络请求数据(适用于返回的数据为数组)
     */
    public <T> T parseSingleData(JsonArray data, Class<?> mClass) {
        return (T) JsonUtil.getResultList(data.toString(), mClass);
    }

}
