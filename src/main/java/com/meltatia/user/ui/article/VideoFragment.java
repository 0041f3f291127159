/*
 * Video tab list for the home screen. Pages of video-type articles load through the list base
 * class, using a request string built once in initRequestParam. A separate ad request for the
 * "home video list" slot fills the banner through the delegate. The two requests are independent,
 * so the banner can arrive before or after the list.
 */
package com.meltatia.user.ui.article;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.JsonUtil;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.AdEntity;
import com.meltatia.user.entity.ArticleListEntity;
import com.meltatia.user.global.Constant;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.model.NetRequest;

import java.util.List;

public class VideoFragment extends NetworkListViewFragment<VideoDelegate> {

    private String param;

    @Override
    protected void initRequestParam() {
        // The param string is built once and reused for every page.
        param = ApiRequestParam.articleListParam(Constant.ARTICLE_VIDEO_TYPE);
    }

    @Override
    public void requestNetData() {
        NetRequest.getInstance().adListApi("首页-视频列表", new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                MyLog.e("首页视频列表Banner", result.toString());
                // Only the first ad is used. An empty list leaves the banner as it was.
                List<AdEntity> list = JsonUtil.getResult(result.toString(), AdEntity.class).getResultData();
                if (list.size() > 0)
                    viewDelegate.setBannerData(list.get(0));
            }
        });
    }

    @Override
    public void requestNetData(int page) {
        // The call is kept in mDisposable. The page number is passed on to setAdapterData along
        // with the list entity type that the JSON is parsed into.
        mDisposable = NetRequest.getInstance().articleListApi(page, ApiRequestParam.toMap(param), new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                setAdapterData(page, result, ArticleListEntity.class);
            }
        });
    }

    @Override
    protected Class<VideoDelegate> getDelegateClass() {
        return VideoDelegate.class;
    }

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }
}
