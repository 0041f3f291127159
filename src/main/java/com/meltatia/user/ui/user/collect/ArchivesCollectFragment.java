/*
 * Loads the user's saved articles page by page for the article list delegate. Each request sends
 * the page and the article collection type to collectListApi. The JSON reply goes to
 * setAdapterData, which parses it as ArticleListEntity rows.
 */
package com.meltatia.user.ui.user.collect;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.ArticleListEntity;
import com.meltatia.user.global.Constant;
import com.meltatia.user.model.NetRequest;

/**
 * Description: 文章收藏
 */

public class ArchivesCollectFragment
        extends NetworkListViewFragment<ArchivesCollectDelegate>{

    @Override
    protected Class<ArchivesCollectDelegate> getDelegateClass() {
        return ArchivesCollectDelegate.class;
    }

    @Override
    public void requestNetData(int page) {
        // The new request's handle overwrites mDisposable. The captured page tells setAdapterData
        // which page the reply belongs to.
        mDisposable = NetRequest.getInstance().collectListApi(page, Constant.COLLECT_ARTICLE_TYPE, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                MyLog.e("文章收藏列表数据",data.toString());
                setAdapterData(page,data, ArticleListEntity.class);
            }
        });
    }

    public static ArchivesCollectFragment newInstance(){
        return new ArchivesCollectFragment();
    }

    /**
     * This is empty, because every parameter is passed per request.
     */
    @Override
    protected void initRequestParam() {

    }

}
