/*
 * Loads the user's saved Q&A items one page at a time and hands each response to the list
 * machinery. Each request passes the page number and the Q&A collection type to collectListApi. On
 * success, setAdapterData parses the JSON into AdvisoryListEntity rows for that page.
 */
package com.meltatia.user.ui.user.collect;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.AdvisoryListEntity;
import com.meltatia.user.global.Constant;
import com.meltatia.user.model.NetRequest;

/**
 * Description: 问答收藏
 */

public class AdvisoryCollectFragment
        extends NetworkListViewFragment<AdvisoryCollectDelegate> {

    @Override
    protected Class<AdvisoryCollectDelegate> getDelegateClass() {
        return AdvisoryCollectDelegate.class;
    }

    @Override
    public void requestNetData(int page) {
        // Keeps the handle of the latest request in mDisposable, replacing any earlier one. The
        // callback captures page, so the result is applied to the page that was asked for.
        mDisposable = NetRequest.getInstance().collectListApi(page, Constant.COLLECT_ADVISORY_TYPE, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                MyLog.e("问答收藏列表数据",data.toString());
                setAdapterData(page,data, AdvisoryListEntity.class);
            }
        });
    }

    public static AdvisoryCollectFragment newInstance(){
        return new AdvisoryCollectFragment();
    }

    /**
     * Nothing needs preparing here, because the page and the type go straight into each request.
     */
    @Override
    protected void initRequestParam() {

    }

}
