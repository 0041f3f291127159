/*
 * Loads one article by the id in its arguments and drives ArticleDetailsDelegate. requestNetData()
 * fetches the article, and its onComplete then requests related articles using the article's
 * doctorId and postType. requestNetData(page) loads comment pages, each ending in the delegate's
 * setRemarkView. addRemark, addCollect and deleteCollect send changes and update the view only on
 * success. mItem is the same object handed to the delegate, so an isCollect change made in either
 * class is seen by both.
 */
package com.meltatia.user.ui.article;

import android.os.Bundle;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.JsonUtil;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.ArticleEntity;
import com.meltatia.user.entity.ArticleListEntity;
import com.meltatia.user.entity.RemarkEntity;
import com.meltatia.user.global.Constant;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.model.NetRequest;

import java.util.List;

public class ArticleDetailsFragment extends NetworkListViewFragment<ArticleDetailsDelegate> {
    //获取详情
    private int id;
    //评论列表参数
    private String mParam;
    //文章数据
    private ArticleEntity mItem;

    @Override
    public void initData() {
        // Turned off before onCreateView, which reads the flag when it wraps the root view.
        setRegisterLoadSir(false);
        super.initData();
    }
    //获取评论
    @Override
    public void requestNetData(final int aPage) {
        mDisposable = NetRequest.getInstance().remarkListApi(aPage, ApiRequestParam.toMap(mParam), new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject aJsonObject) {
                MyLog.e("文章详情评论列表",aJsonObject.toString());
                setAdapterData(aPage,aJsonObject,RemarkEntity.class);
            }

            @Override
            public void onFailure(String aException) {
                MyLog.e("文章评论",aException);
            }

            @Override
            public void onComplete() {
                viewDelegate.setRemarkView();
            }
        });
    }
    @Override
    public void requestNetData() {
        mDisposable = NetRequest.getInstance().articleApi(id, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject aJsonObject) {
                MyLog.e("文章详情",aJsonObject.toString());
                // Kept in the field because requestArticleList and the collect calls read
                // doctorId, postType, id and isCollect from it.
                mItem = JsonUtil.getResult(aJsonObject.toString(), ArticleEntity.class).getResultData();
                viewDelegate.setArticleData(mItem);
            }
            // Runs even if the article request failed; then mItem is still null and there is
            // no article to relate to.
            @Override
            public void onComplete() {
                //获取文章列表
                if (mItem != null) {
                    requestArticleList();
                }
            }
        });
    }
    //获取推荐文章列表
    private void requestArticleList() {
        // Related articles are fetched once, as page 1 only, filtered by this article's doctorId
        // and postType.
        String articleParam = ApiRequestParam.relatedArticleParam(mItem.doctorId, mItem.postType);
        mDisposable = NetRequest.getInstance().articleListApi(1, ApiRequestParam.toMap(articleParam), new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject aJsonObject) {
                MyLog.e("文章详情推荐文章",aJsonObject.toString());
                List<ArticleListEntity> list = JsonUtil.getResult(aJsonObject.toString(), ArticleListEntity.class).getResultData();
                viewDelegate.setRelatedArticle(list);
            }

            @Override
            public void onFailure(String aException) {
                MyLog.e("推荐文章",aException);
            }
        });
    }

    @Override
    protected void initRequestParam() {
        // With no "id" argument this is 0, and both the article and the comment requests use 0.
        id = getArguments().getInt("id",0);
        // Comment query: this article's comments, PAGE_SIZE to a page.
        mParam = ApiRequestParam.remarkParam(Constant.PAGE_SIZE,Constant.REMARK_ARTICLE_TYPE,id);
    }

    @Override
    protected Class<ArticleDetailsDelegate> getDelegateClass() {
        return ArticleDetailsDelegate.class;
    }

    /**
     *
     * @param aId 文章ID
     */
    public static ArticleDetailsFragment newInstance(int aId) {
        // Stored under "id", the key initRequestParam reads back.
        ArticleDetailsFragment articleDetailsFragment = new ArticleDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("id",aId);
        articleDetailsFragment.setArguments(args);
        return articleDetailsFragment;
    }

    //评论
    public void addRemark(String aContent) {
        // There is no failure handler, so a failed post leaves the typed text in place.
        mDisposable = NetRequest.getInstance().addRemarkApi(Constant.REMARK_ARTICLE_TYPE, id, aContent, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject aJsonObject) {
                viewDelegate.refresh();
            }
        });
    }
    //收藏
    public void collect(boolean isCollect) {
        if(!isCollect) {
            //收藏
            addCollect();
        } else {
            //取消收藏
            deleteCollect();
        }
    }

    private void deleteCollect() {
        // Needs mItem to be non-null; the only route here is the delegate's like click, which
        // checks for that.
        mDisposable = NetRequest.getInstance().deleteCollectApi(mItem.id, Constant.COLLECT_ARTICLE_TYPE, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject aJsonObject) {
                MyLog.e("文章收藏状态",aJsonObject.toString());
                mItem.isCollect = false;
                viewDelegate.setCollectView(false);
            }
        });
    }

    private void addCollect() {
        // On success the flag is set here and again by setCollectView on the same object, and then
        // the icon switches to liked.
        mDisposable = NetRequest.getInstance().addCollectApi(mItem.id, Constant.COLLECT_ARTICLE_TYPE, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject aJsonObject) {
                MyLog.e("文章收藏状态",aJsonObject.toString());
                mItem.isCollect = true;
                viewDelegate.setCollectView(true);
            }
        });
    }
}
