/*
 * Pages through the article list API using a JSON query string from its arguments, and starts
 * again from page 1 when a search bar reports new text. params holds the whole query, and mContent
 * holds its "q" value. searchNotification rewrites "q" in both the field and the arguments, so the
 * paging, a recreated fragment and the saved state all use the latest search.
 */
package com.meltatia.user.ui.article;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.JsonUtil;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.ArticleListEntity;
import com.meltatia.user.interfaces.SearchNotificationInterfaces;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.model.NetRequest;

import java.util.Map;

public class ArticleListFragment extends NetworkListViewFragment<ArticleListDelegate> implements SearchNotificationInterfaces {
    private String params;
    /**
     * Last searched text; it is compared with new text so that a repeated search sends no request.
     */
    private String mContent;

    @Override
    public void requestNetData(final int aPage) {
        // Each page is built from the current params, so after a new search the later pages follow
        // the new "q" as well.
        mDisposable = NetRequest.getInstance().articleListApi(aPage, ApiRequestParam.toMap(params), new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject aJsonObject) {
                setAdapterData(aPage,aJsonObject,ArticleListEntity.class);
                MyLog.e("搜索文章列表数据 ：",aJsonObject.toString());
            }
        });
    }

    @Override
    protected void initRequestParam() {
        params = getArguments().getString("json");
        mContent = JsonUtil.getMsg(params,"q");
    }

    @Override
    protected Class<ArticleListDelegate> getDelegateClass() {
        return ArticleListDelegate.class;
    }

    /**
     *
     * @param aParams 参数
     */
    public static ArticleListFragment newInstance(String aParams) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("json",aParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void searchNotification(String aContent) {
        // Example: with mContent "a", a notification of "a" does nothing. A notification of "b"
        // replaces "q", resets the page to 1, requests page 1 and then stores "b". A null aContent
        // throws at equals.
        if(!aContent.equals(mContent)) {
            Map<String, String> paramsMap = ApiRequestParam.toMap(params);
            paramsMap.put("q",aContent);
            params = ApiRequestParam.toJson(paramsMap);
            // Kept in the arguments too, so initRequestParam reads the last search after a recreate.
            getArguments().putString("json",params);
            setPage(1);
            requestNetData(1);
            mContent = aContent;
            MyLog.e("notification_json",params);
        }
    }

    /**
     * 恢复搜索内容
     */
    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        if(bundle != null) {
            // This restores only the remembered query; params is rebuilt from the arguments,
            // which searchNotification keeps at the last "q".
            mContent = bundle.getString("content","");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the search text is saved; params is rebuilt from the arguments.
        outState.putString("content",mContent);
    }
}
