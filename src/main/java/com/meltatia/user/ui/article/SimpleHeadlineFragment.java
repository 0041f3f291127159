/*
 * Loads a doctor's advisory or article list one page at a time for the delegate to show.
 * initRequestParam turns the type and doctor id from the arguments into a parameter string once.
 * Each requestNetData call converts that string to a map and sends it to the advisory or article
 * list API, and the reply goes to setAdapterData as AggregationData items for that page.
 */
package com.meltatia.user.ui.article;

import android.os.Bundle;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.AggregationData;
import com.meltatia.user.global.Constant;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.model.NetRequest;

public class SimpleHeadlineFragment extends NetworkListViewFragment<SimpleHeadlineDelegate> {

    private int mType;
    private int mId;
    private String mParam;

    @Override
    protected void initRequestParam() {
        // Both default to 0, so arguments missing these keys give the advisory list with id 0.
        mType = getArguments().getInt("type", 0);
        mId = getArguments().getInt("id", 0);
        switch (mType) {
            case 0:
                // Type 0 is the advisory list. Types 1 to 3 are article lists whose first
                // parameter is the text, audio or video post type.
                mParam = ApiRequestParam.doctorAdvisoryListParam(Constant.DOCTOR_ADVISORY, mId);
                break;
            case 1:
                mParam = ApiRequestParam.doctorArticleListParam(Constant.ARTICLE_TXT_TYPE, mId);
                break;
            case 2:
                mParam = ApiRequestParam.doctorArticleListParam(Constant.ARTICLE_AUDIO_TYPE, mId);
                break;
            case 3:
                mParam = ApiRequestParam.doctorArticleListParam(Constant.ARTICLE_VIDEO_TYPE, mId);
                break;
        }
    }

    @Override
    public void requestNetData(int page) {
        // A type outside 0 to 3 leaves mParam unset and sends no request.
        switch (mType) {
            case 0:
                requestAdvisoryList(page);
                break;
            case 1:
            case 2:
            case 3:
                requestArticleList(page);
                break;
        }
    }

    private void requestArticleList(int page) {
        // Types 1 to 3 share this call; only the post type inside mParam differs.
        mDisposable = NetRequest.getInstance().articleListApi(page, ApiRequestParam.toMap(mParam),
                new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject object) {
                        MyLog.e("医生详情页文章列表", object.toString());
                        // The requested page goes along with the reply, so setAdapterData receives
                        // the page the data belongs to.
                        setAdapterData(page, object, AggregationData.class);
                    }
                });
    }

    private void requestAdvisoryList(int page) {
        mDisposable = NetRequest.getInstance().advisoryListApi(page, ApiRequestParam.toMap(mParam),
                new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject object) {
                        MyLog.e("医生详情页咨询列表", object.toString());
                        setAdapterData(page, object, AggregationData.class);
                    }
                });
    }

    @Override
    protected Class<SimpleHeadlineDelegate> getDelegateClass() {
        return SimpleHeadlineDelegate.class;
    }

    public static SimpleHeadlineFragment newInstance(int type, int id) {
        SimpleHeadlineFragment fragment = new SimpleHeadlineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Read by the delegate to build its adapter and to choose where a tapped item leads.
     */
    public int getType() {
        return mType;
    }
}
