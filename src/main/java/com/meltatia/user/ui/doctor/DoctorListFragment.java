/*
 * Lists doctors for a search: the JSON parameters from the arguments are turned into a map for
 * each page request, and their q field holds the current term. searchNotification swaps in a new
 * term, writes the updated JSON back into the arguments, and restarts from page 1. mContent tracks
 * the last term, so a repeat search is ignored.
 */
package com.meltatia.user.ui.doctor;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.JsonUtil;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.DoctorListEntity;
import com.meltatia.user.interfaces.SearchNotificationInterfaces;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.model.NetRequest;

import java.util.Map;

public class DoctorListFragment extends NetworkListViewFragment<DoctorListDelegate> implements SearchNotificationInterfaces {
    private String params;
    private String mContent;
    @Override
    public void requestNetData(final int page) {
        mDisposable = NetRequest.getInstance()
                .doctorListApi(page, ApiRequestParam.toMap(params), new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        MyLog.e("医生列表",jsonObject.toString());
                        // Hands the rows to setAdapterData together with the page they were
                        // requested for.
                        setAdapterData(page,jsonObject, DoctorListEntity.class);
                    }

                    @Override
                    public void onError(String msg) {
                        MyLog.e("医生列表报错",msg);
                        // The same term may then be searched again.
                        mContent = null;
                    }
                });
    }

    @Override
    protected void initRequestParam() {
        // Missing arguments give an empty string, and mContent starts as whatever q the JSON
        // holds.
        params = getArguments().getString("json","");
        mContent = JsonUtil.getMsg(params, "q");
    }

    @Override
    protected Class<DoctorListDelegate> getDelegateClass() {
        return DoctorListDelegate.class;
    }

    public static DoctorListFragment newInstance(String json){
        DoctorListFragment fragment = new DoctorListFragment();
        Bundle args = new Bundle();
        args.putString("json",json);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void searchNotification(String content) {
        // content must be non-null; e.g. with mContent "heart", content "heart" does nothing,
        // while "skin" replaces q and reloads.
        if (!content.equals(mContent)){
            Map<String, String> paramMap = ApiRequestParam.toMap(params);
            paramMap.put("q", content);
            params = ApiRequestParam.toJson(paramMap);
            // Kept in the arguments too, so initRequestParam reads the last search after a recreate.
            getArguments().putString("json", params);
            // The page counter is reset before fetching page 1 so paging restarts with the new
            // term.
            setPage(1);
            requestNetData(1);
            mContent = content;
            MyLog.e("notification_json", params);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState!=null){
            // Only the search term is restored here; params is rebuilt from the arguments, which
            // searchNotification keeps at the last search.
            mContent = savedInstanceState.getString("content", "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the term is saved; onActivityCreated reads it back with an empty default.
        outState.putString("content", mContent);
    }
}
