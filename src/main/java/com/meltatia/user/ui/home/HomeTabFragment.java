/*
 * Fetches the data for one home tab. Its type comes from the arguments set in newInstance and is
 * read in initRequestParam to choose request parameters. requestNetData then routes to the
 * article, advisory, doctor or test request by that type, and HomeTabDelegate uses the same type
 * to pick the adapter. Each article, advisory or doctor response goes to setAdapterData with the
 * requested page and the entity class that matches the tab.
 */
package com.meltatia.user.ui.home;

import android.os.Bundle;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.AdvisoryListEntity;
import com.meltatia.user.entity.ArticleListEntity;
import com.meltatia.user.entity.DoctorListEntity;
import com.meltatia.user.global.Constant;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.model.NetRequest;

public class HomeTabFragment extends NetworkListViewFragment<HomeTabDelegate> {

    /**
     * Zero until initRequestParam reads the argument, so getType reports 0 before that.
     */
    private int type;
    /**
     * Parameter string chosen per type; types 0, 5 and 6 share the recommended-article parameters.
     */
    private String params;

    @Override
    public void requestNetData(int page) {
        // Types 0, 2, 3 and 4 all use the article API and differ only in params; 5 and 6 go to
        // requestTestList, and unknown types send no request.
        switch (type) {
            case 0:
            case 2:
            case 3:
            case 4:
                requestArticleList(page);
                break;
            case 1:
                requestAdvisoryList(page);
                break;
            case 5:
            case 6:
                requestTestList(page);
                break;
            case 7:
                requestDoctorList(page);
                break;
            default:
                break;
        }
    }

    /**
     * Calls the article API but ignores the response: on success the delegate empties the list,
     * and on completion the load service is switched to its success state.
     */
    private void requestTestList(int page) {
        mDisposable = NetRequest.getInstance().articleListApi(page, ApiRequestParam.toMap(params),
                new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject object) {
                        viewDelegate.setTestView();
                    }

                    @Override
                    public void onComplete() {
                        loadService.showSuccess();
                    }
                });
    }

    private void requestAdvisoryList(int page) {
        mDisposable = NetRequest.getInstance().advisoryListApi(page, ApiRequestParam.toMap(params),
                new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject object) {
                        MyLog.e("咨询列表数据", object.toString());
                        // The real page number is passed on here, whereas HomeFragment always
                        // passes 1.
                        setAdapterData(page, object, AdvisoryListEntity.class);
                    }
                });
    }

    private void requestDoctorList(int page) {
        mDisposable = NetRequest.getInstance().doctorListApi(page, ApiRequestParam.toMap(params),
                new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject object) {
                        MyLog.e("医生列表数据", object.toString());
                        setAdapterData(page, object, DoctorListEntity.class);
                    }
                });
    }

    private void requestArticleList(int page) {
        mDisposable = NetRequest.getInstance().articleListApi(page, ApiRequestParam.toMap(params),
                new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject object) {
                        setAdapterData(page, object, ArticleListEntity.class);
                        MyLog.e("首页文章列表数据 " + getType() + "：", object.toString());
                    }
                });
    }

    @Override
    protected void initRequestParam() {
        // Defaults to type 0 when the argument is missing; a type outside 0 to 7 leaves params
        // null.
        type = getArguments().getInt("type", 0);
        switch (type) {
            case 0:
                params = ApiRequestParam.homeRecommendArticleParam();
                break;
            case 1:
                params = ApiRequestParam.homeAdvisoryParam();
                break;
            case 2:
                // Types 2, 3 and 4 filter the article list by audio, video and text post type.
                params = ApiRequestParam.articleListParam(Constant.ARTICLE_AUDIO_TYPE);
                break;
            case 3:
                params = ApiRequestParam.articleListParam(Constant.ARTICLE_VIDEO_TYPE);
                break;
            case 4:
                params = ApiRequestParam.articleListParam(Constant.ARTICLE_TXT_TYPE);
                break;
            case 5:
            case 6:
                params = ApiRequestParam.homeRecommendArticleParam();
                break;
            case 7:
                params = ApiRequestParam.doctorListParam();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * The type is stored in the arguments bundle so it is still there if the system recreates the
     * fragment.
     */
    public static HomeTabFragment newInstance(int type) {
        HomeTabFragment fragment = new HomeTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Read by HomeTabDelegate to pick its adapter and its click target.
     */
    public int getType() {
        return type;
    }

    @Override
    protected Class<HomeTabDelegate> getDelegateClass() {
        return HomeTabDelegate.class;
    }
}
