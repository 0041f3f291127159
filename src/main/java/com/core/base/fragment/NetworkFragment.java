/*
 * Base fragment for screens that load from the network, optionally wrapping the delegate's root
 * view in a LoadSir service that switches between loading, error and empty layouts. initData calls
 * initRequestParam, and once the view exists requestNetData runs unless setNotRequestSign(true)
 * was called before. reload and onRefreshData both call requestNetData again. Both setters take
 * effect only if called before onCreateView or onViewCreated reads them.
 */
package com.core.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.coder.loadsir.LoadSirConfig;
import com.coder.loadsir.convertor.LoadingConvertor;
import com.core.base.application.BaseLibApplication;
import com.core.base.delegate.NetworkDelegate;
import com.core.base.entity.BaseListBean;
import com.core.base.loadsir.EmptyCallback;
import com.core.base.loadsir.ErrorCallback;
import com.core.base.utils.JsonUtil;
import com.google.gson.JsonObject;
import com.kingja.loadsir.core.LoadService;

public abstract class NetworkFragment<T extends NetworkDelegate> extends BaseFragment<T> {

    /**
     * Stays null when registration is off, so callers check it before showing a state.
     */
    public LoadService loadService;
    /**
     * Defaults to true, so LoadSir is registered unless setRegisterLoadSir(false) is called before
     * the view is created.
     */
    private boolean register = true;
    private boolean notRequestSign;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setLoadSir(register);
        // When registered, the load layout is returned in place of the bare root view.
        if (loadService != null) {
            return loadService.getLoadLayout();
        } else {
            return viewDelegate.getRootView();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!notRequestSign) {
            requestNetData();
        }
    }


    private void setLoadSir(boolean register) {
        if (register) {
            // The reload listener calls reload, which subclasses may override; ErrorCallback and
            // EmptyCallback supply the layouts the convertor can switch to.
            loadService = LoadSirConfig.getInstance(BaseLibApplication.getApplication().mBuilder)
                    .register(viewDelegate.getRootView(), view -> reload(view), new LoadingConvertor()
                            .setErrorCallback(ErrorCallback.class)
                            .setEmptyCallback(EmptyCallback.class));
        }
    }

    @Override
    public void initData() {
        initRequestParam();
    }

    protected abstract void initRequestParam();

    public abstract void requestNetData();

    public void reload(View v) {
        requestNetData();
    }

    public void onRefreshData() {
        requestNetData();
    }

    public <T extends BaseListBean> T parseData(JsonObject data, Class cls) {
        // Unchecked cast: the JSON is serialised again and parsed into cls, which must be a
        // BaseListBean subtype matching T.
        return (T) JsonUtil.getResult(data.toString(), cls);
    }

    public void setNotRequestSign(boolean notRequestSign) {
        this.notRequestSign = notRequestSign;
    }

    public void setRegisterLoadSir(boolean registerLoadSir) {
        this.register = registerLoadSir;
    }
}
