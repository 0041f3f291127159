/*
 * A base for activities that load the data of one request behind a LoadSir status layer.
 * BaseActivity.onCreate calls initData, which starts requestNetData, and only after that does
 * onCreate register the loading service. So setLoadingSir has an effect only when called in
 * init(), and loadService is still null while initData runs. A retry from the status page resets
 * the page to INITIAL_PAGE and sends the request again.
 */
package com.core.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.coder.loadsir.LoadSirConfig;
import com.coder.loadsir.convertor.LoadingConvertor;
import com.core.base.application.BaseLibApplication;
import com.core.base.delegate.NetworkDelegate;
import com.core.base.loadsir.EmptyCallback;
import com.core.base.loadsir.ErrorCallback;
import com.kingja.loadsir.core.LoadService;

/** 网络请求activity基类
 */

public abstract class NetworkActivity<T extends NetworkDelegate> extends BaseActivity<T> {
    public LoadService loadService;
    private int page = INITIAL_PAGE;
    private boolean loading = true;//是否开启加载页面

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingSir(loading);
    }

    @Override
    protected void initData() {
        requestNetData();
    }


    /**
     * When loading is disabled, loadService stays null; callers such as setViewData check for null
     * before they use it.
     */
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

    /**
     * 默认网络请求
     */
    public abstract void requestNetData();


    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void reload(View view){
        setPage(INITIAL_PAGE);
        requestNetData();
    }

}
