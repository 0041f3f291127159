/*
 * Loads pages of advisory questions using request parameters kept as a JSON string in the fragment
 * arguments. When a new search term arrives through searchNotification, it re-runs the query from
 * page 1. mJson holds the full parameter set, and mContent holds the term behind the list now
 * shown, read from its "q" key. searchNotification compares against mContent to skip repeat
 * searches, and mContent is saved across instance-state loss.
 */
package com.meltatia.user.ui.advisory;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.JsonUtil;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.AdvisoryListEntity;
import com.meltatia.user.interfaces.SearchNotificationInterfaces;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.model.NetRequest;

import java.util.Map;

/**
 * 问题列表和问题详情通用
 */
public class AdvisoryListFragment extends NetworkListViewFragment<AdvisoryListDelegate> implements SearchNotificationInterfaces {

    /**
     * Parameter JSON sent with every page request; initRequestParam fills it from the "json"
     * argument, defaulting to an empty string.
     */
    private String mJson;
    private String mContent;

    @Override
    public void requestNetData(int page) {
        // Each call converts mJson to a map afresh, so a search applied by searchNotification
        // reaches every later page.
        mDisposable = NetRequest.getInstance().advisoryListApi(page, ApiRequestParam.toMap(mJson), new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject t) {
                MyLog.e("咨询问题列表", t.toString());
                setAdapterData(page, t, AdvisoryListEntity.class);
            }

            @Override
            public void onError(String errorMsg) {
                MyLog.e("咨询问题列表报错", "error");
                // The same term may then be searched again.
                mContent = null;
            }
        });
    }

    @Override
    protected void initRequestParam() {
        mJson = getArguments().getString("json", "");
        mContent = JsonUtil.getMsg(mJson, "q");
        MyLog.e("json", mJson);
    }

    @Override
    protected Class<AdvisoryListDelegate> getDelegateClass() {
        return AdvisoryListDelegate.class;
    }

    public static AdvisoryListFragment newInstance(String json) {
        AdvisoryListFragment instance = new AdvisoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void searchNotification(String value) {
        // Example: with mContent "cough", a search for "cough" does nothing, while "fever"
        // rewrites q, resets paging and reloads page 1.
        if (!value.equals(mContent)) {
            Map<String, String> map = ApiRequestParam.toMap(mJson);
            map.put("q", value);
            mJson = ApiRequestParam.toJson(map);
            // Kept in the arguments too, so initRequestParam reads the last search after a recreate.
            getArguments().putString("json", mJson);
            setPage(1);
            requestNetData(1);
            // Set after the request is sent; the error callback can set it back to null.
            mContent = value;
            MyLog.e("notification_json", mJson);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores only the last query text. mJson is rebuilt from the arguments, which
            // searchNotification keeps at the last "q".
            mContent = savedInstanceState.getString("content", "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("content", mContent);
    }
}
