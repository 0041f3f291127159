/*
 * A base for paged list screens: it keeps the current page number, requests a page through
 * requestNetData(int) and passes the results to the delegate's adapter. As in NetworkActivity, the
 * LoadSir status layer is registered only after BaseActivity.onCreate has already run init() and
 * the first requestNetData(getPage()). Refresh and retry go back to INITIAL_PAGE, and load-more
 * moves to the next page. Only results for the first page change the status layer.
 */
package com.core.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.coder.loadsir.LoadSirConfig;
import com.coder.loadsir.convertor.LoadingConvertor;
import com.coder.loadsir.entity.HttpResult;
import com.core.base.application.BaseLibApplication;
import com.core.base.delegate.NetworkListViewDelegate;
import com.core.base.loadsir.EmptyCallback;
import com.core.base.loadsir.ErrorCallback;
import com.core.base.utils.JsonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kingja.loadsir.core.LoadService;

/** list_view 网络请求Activity基类
 */


public abstract class NetworkListViewActivity<T extends NetworkListViewDelegate> extends BaseActivity<T> {
    private int page = INITIAL_PAGE;
    private boolean loading = true;//是否开启加载页面
    public LoadService loadService;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingSir(loading);
    }

    private void loadingSir(boolean isLoading) {
        if(isLoading) {
            //状态管理器
             loadService = LoadSirConfig.getInstance(BaseLibApplication.getApplication().mBuilder).register(this, view -> reload(view),
                    //状态管理配置
                    new LoadingConvertor()
                            .setEmptyCallback(EmptyCallback.class)
                            .setErrorCallback(ErrorCallback.class));
        }
    }

    /**
     * 是否需要LoadingSir加载框(默认需要)此方法需要在init()中调用
     * @param loading 是否开启加载页面
     */
    public void setLoadingSir(boolean loading) {
        this.loading = loading;
    }

    @Override
    protected void initData() {
        requestNetData(getPage());
    }

    /**请求网络数据
     * @param page 请求的页码
     */
    public abstract void requestNetData(int page);

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void reload(View view) {
        setPage(INITIAL_PAGE);
        requestNetData(getPage());
    }

    public void setAdapterData(int page, JsonObject data, Class<?> mClass) {
        viewDelegate.setAdapterData(page,data,mClass);
        // For a JsonObject result, the LoadingConvertor picks the status to show from the parsed
        // HttpResult, using the empty and error callbacks it was given, instead of always showing
        // success.
        if (page == INITIAL_PAGE && loadService != null) {
            loadService.showWithConvertor(parseData(data,mClass));
        }
    }

    public void setAdapterData(int page, JsonArray data, Class<?> mClass) {
        viewDelegate.setAdapterData(page,data,mClass);
        // Array results on the first page are shown as success without being checked.
        if (page == INITIAL_PAGE && loadService != null) {
            loadService.showSuccess();
        }
    }

    public void onRefreshData() {
        setPage(INITIAL_PAGE);
        requestNetData(getPage());
    }

    public void onLoadMoreRequested() {
        // The field is incremented before the request: starting from page 1, the call requests
        // page 2 and the field is now 2.
        page = getPage();
        requestNetData(++page);

    }


    /**
     * 解析网络请求数据并设置状态
     */
    public <T extends HttpResult> T parseData(JsonObject data, Class<?> mClass) {
        // This is an unchecked cast, so the caller's T must match the class that JsonUtil produces
        // for mClass.
        return (T) JsonUtil.getResult(data.toString(), mClass);
    }

}
