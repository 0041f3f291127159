/*
 * Loads the comments for an article id into ArticleAVCommentDelegate through remarkListApi. It
 * implements RemarkRefreshInterfaces so a refresh notification reloads the list. The request
 * parameters are built once from the id in the arguments.
 */
package com.meltatia.user.ui.article;

import android.os.Bundle;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.RemarkEntity;
import com.meltatia.user.global.Constant;
import com.meltatia.user.interfaces.RemarkRefreshInterfaces;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.model.NetRequest;

public class ArticleAVCommentFragment extends NetworkListViewFragment<ArticleAVCommentDelegate> implements RemarkRefreshInterfaces {

    private String mParam;

    @Override
    public void initData() {
        // LoadSir registration is turned off before the base initData runs.
        setRegisterLoadSir(false);
        super.initData();
    }

    @Override
    public void requestNetData(final int page) {
        NetRequest.getInstance()
                .remarkListApi(page, ApiRequestParam.toMap(mParam), new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject object) {
                        MyLog.e("语音详情评论", object.toString());
                        setAdapterData(page, object, RemarkEntity.class);
                    }
                });
    }

    @Override
    protected void initRequestParam() {
        int id = getArguments().getInt("id", 0);
        // The id defaults to 0 when the argument is missing. The resulting parameter string is
        // converted to a map on every request.
        mParam = ApiRequestParam.remarkParam(1000, Constant.REMARK_ARTICLE_TYPE, id);
    }

    @Override
    protected Class<ArticleAVCommentDelegate> getDelegateClass() {
        return ArticleAVCommentDelegate.class;
    }

    public static ArticleAVCommentFragment newInstance(int id) {
        ArticleAVCommentFragment fragment = new ArticleAVCommentFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refreshNotification() {
        // The current page is reloaded, so a newly posted comment appears only if the server
        // places it on that page.
        requestNetData(getPage());
    }

}
