/*
 * Loads pages of a doctor's articles of one type into AVHeadlineDelegate. Type and doctor id from
 * the arguments become a parameter string in initRequestParam, and that string is turned into a
 * map for each articleListApi call. On success, the page goes to the adapter, its size goes to the
 * footer and the page number is stored, so the next footer tap asks for the following page.
 */
package com.meltatia.user.ui.article;

import android.os.Bundle;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.JsonUtil;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.AggregationData;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.model.NetRequest;

import java.util.List;

public class AVHeadlineFragment extends NetworkListViewFragment<AVHeadlineDelegate> {
    private String mParam;
    private int mType, mId;

    @Override
    public void initData() {
        // Turned off before onCreateView, which reads this setting.
        setRegisterLoadSir(false);
        super.initData();
    }

    @Override
    public void requestNetData(final int page) {
        requestArticleList(page);
    }

    private void requestArticleList(final int page) {
        mDisposable = NetRequest.getInstance()
                .articleListApi(page, ApiRequestParam.toMap(mParam), new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject object) {
                        MyLog.e("医生详情页文章列表", object.toString());
                        setAdapterData(page, object, AggregationData.class);
                        // The response is parsed a second time only to count its items. A null
                        // list counts as 0, which hides the footer.
                        List<AggregationData> list = JsonUtil.getResult(object.toString(), AggregationData.class).getResultData();
                        if (list != null) {
                            viewDelegate.setLoadMoreView(list.size());
                        } else {
                            viewDelegate.setLoadMoreView(0);
                        }
                        // The page is stored only on success, so after a failed request the next
                        // footer tap asks for the same page again.
                        setPage(page);
                    }
                });
    }

    @Override
    protected void initRequestParam() {
        mType = getArguments().getInt("type", 0);
        mId = getArguments().getInt("id", 0);
        // The parameter string is built once from the arguments and reused for every page.
        mParam = ApiRequestParam.doctorArticleListParam(mType, mId);
    }

    @Override
    protected Class<AVHeadlineDelegate> getDelegateClass() {
        return AVHeadlineDelegate.class;
    }

    public static AVHeadlineFragment newInstance(int type, int id) {
        AVHeadlineFragment fragment = new AVHeadlineFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    public int getType() {
        return mType;
    }
}
