/*
 * Loads pages of advisory records for one id and hands each page to its delegate. initRequestParam
 * reads the id argument once and builds the request JSON, which requestNetData reuses for every
 * page; each reply arrives as a JsonObject, and setAdapterData parses it into AdvisoryListEntity
 * rows for the given page.
 */
package com.meltatia.user.ui.user.advisory;

import android.os.Bundle;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.AdvisoryListEntity;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.model.NetRequest;

public class CommonAdvisoryFragment extends NetworkListViewFragment<CommonAdvisoryDelegate> {

    private String mParamJson;
    private int id;


    @Override
    public void requestNetData(int page) {
        mDisposable = NetRequest.getInstance().advisoryListApi(page,
                ApiRequestParam.toMap(mParamJson),
                new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        MyLog.e("我的咨询-图文问诊数据",data.toString());
                        setAdapterData(page,data,AdvisoryListEntity.class);
                    }
                });
    }

    @Override
    protected void initRequestParam() {
        // A missing id argument falls back to 0, which is then sent in the request parameters.
        id = getArguments().getInt("id",0);
        mParamJson = ApiRequestParam.userAdvisoryParam(id);
    }

    @Override
    protected Class<CommonAdvisoryDelegate> getDelegateClass() {
        return CommonAdvisoryDelegate.class;
    }

    /**
     * Puts id into the arguments bundle under the "id" key, which initRequestParam reads back.
     */
    public static CommonAdvisoryFragment newInstance(int id) {
        CommonAdvisoryFragment fragment = new CommonAdvisoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }
}
