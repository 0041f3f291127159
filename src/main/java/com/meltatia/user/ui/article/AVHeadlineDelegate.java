/*
 * Shows one type of article list (audio or video) with a footer button that loads more, instead of
 * loading on scroll. getListView, getManager and getAdapter supply the base list delegate with its
 * parts. initWidget then uses the stored mAdapter to add the footer and item listener. A footer
 * tap asks the fragment for the next page, and the fragment reports each page's size back through
 * setLoadMoreView.
 */
package com.meltatia.user.ui.article;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.delegate.NetworkListViewDelegate;
import com.core.base.utils.UIUtils;
import com.meltatia.user.R;
import com.meltatia.user.entity.AggregationData;
import com.meltatia.user.global.Constant;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.ui.ContentActivity;
import com.meltatia.user.ui.adapter.SimpleHeadlineAdapter;

public class AVHeadlineDelegate extends NetworkListViewDelegate implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private AVHeadlineFragment mFragment;
    private SimpleHeadlineAdapter mAdapter;
    private TextView mLoadMoreView;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (AVHeadlineFragment) getFragment();
    }

    @Override
    public RecyclerView getListView() {
        return get(R.id.list_view);
    }

    @Override
    public LinearLayoutManager getManager() {
        return new LinearLayoutManager(mFragment.mContext, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void setEmptyView() {
        mAdapter.setEmptyView(R.layout.layout_loadsir_empty, getListView());
    }

    @Override
    public SimpleHeadlineAdapter getAdapter() {
        // mAdapter is set only here, so initWidget's use of it depends on the base class having
        // called getAdapter during super.initWidget. The adapter starts with null data and the
        // fragment's type.
        mAdapter = new SimpleHeadlineAdapter(R.layout.adapter_simple_headline_list_item, null, mFragment.getType());
        return mAdapter;
    }

    /**
     * Left empty so no page loads on scroll; paging goes only through the footer button.
     */
    @Override
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener listener, RecyclerView recyclerView) {

    }

    @Override
    public void initWidget() {
        super.initWidget();
        mAdapter.addFooterView(getFooterView());
        mAdapter.setOnItemClickListener(this);
    }

    private View getFooterView() {
        View footerView = UIUtils.inflate(R.layout.layout_av_loading);
        mLoadMoreView = footerView.findViewById(R.id.loading_more);
        mLoadMoreView.setOnClickListener(this);
        return footerView;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AggregationData data = mAdapter.getData().get(position);
        // An audio list opens the audio page and a video list the video page; any other type
        // ignores the tap.
        switch (mFragment.getType()) {
            case Constant.ARTICLE_AUDIO_TYPE:
                ContentActivity.newInstance(ContentActivity.VOICE_DETAILS_PAGE_ID, ApiRequestParam.requestParam(new Object[][]{{"id", data.id}}));
                break;
            case Constant.ARTICLE_VIDEO_TYPE:
                VideoDetailsActivity.newInstance(data.id, data.replyId);
                break;
        }
    }

    public void setLoadMoreView(int count) {
        // A page of fewer than 5 items hides the footer, so a page of 3 hides it and a page of 5
        // keeps it. Nothing here shows it again once hidden.
        if (count < 5) {
            mLoadMoreView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loading_more:
                // With getPage returning 1, page 2 is requested. The fragment stores the new page
                // only after a successful response.
                int page = mFragment.getPage();
                mFragment.requestNetData(++page);
                break;
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_list_view;
    }
}
