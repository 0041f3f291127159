/*
 * Fills a single-entity screen: each setter parses the response JSON through JsonUtil, passes the
 * result to the delegate's fillViewData, and shows the success state when a load service exists.
 * Objects parse to a BaseSingleBean subtype, or to a BaseListBean through setListViewData; arrays
 * parse to a list of cls. Both setViewData overloads also stop a running refresh indicator.
 */
package com.core.base.fragment;

import com.core.base.delegate.NetworkSingleDelegate;
import com.core.base.entity.BaseSingleBean;
import com.core.base.utils.JsonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * 单个数据实体的Fragment
 */
public abstract class NetworkSingleFragment<T extends NetworkSingleDelegate>
        extends NetworkFragment<T> {

    public <T extends BaseSingleBean> T parseSingleData(JsonObject data, Class cls) {
        return (T) JsonUtil.getResult(data.toString(), cls);
    }

    /**
     * 接收数据设置到布局上
     *
     * @param data 接口返回的数据
     * @param cls  对应的实体类型
     */
    public void setViewData(JsonObject data, Class cls) {
        viewDelegate.fillViewData(parseSingleData(data, cls));
        if (loadService != null) {
            loadService.showSuccess();
        }
        // The refresh view may be absent, so it is checked before it is stopped.
        if (viewDelegate.getRefreshView() != null) {
            if (viewDelegate.getRefreshView().isRefreshing()) {
                viewDelegate.getRefreshView().setRefreshing(false);
            }
        }

    }

    public void setListViewData(JsonObject data, Class cls) {
        // Unlike setViewData, this leaves any refresh indicator running.
        viewDelegate.fillViewData(parseData(data, cls));
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    public void setViewData(JsonArray data, Class cls) {
        viewDelegate.fillViewData(parseSingleData(data, cls));
        if (viewDelegate.getRefreshView() != null
                && viewDelegate.getRefreshView().isRefreshing()) {
            viewDelegate.getRefreshView().setRefreshing(false);
        }
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    public <T> T parseSingleData(JsonArray data, Class cls) {
        // Unchecked cast: the list from getResultList is returned as whatever T the caller
        // expects.
        return (T) JsonUtil.getResultList(data.toString(), cls);
    }
}
