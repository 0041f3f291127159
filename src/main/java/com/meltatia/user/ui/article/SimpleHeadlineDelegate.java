/*
 * Shows a doctor's advisory or article list in one plain list and opens the matching detail page
 * when an item is tapped. The fragment's type, fixed from its arguments, is passed to the adapter
 * and also chooses the click target. The adapter is created in getAdapter, which setEmptyView and
 * initWidget rely on.
 */
package com.meltatia.user.ui.article;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.delegate.NetworkListViewDelegate;
import com.meltatia.user.R;
import com.meltatia.user.entity.AggregationData;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.ui.ContentActivity;
import com.meltatia.user.ui.adapter.SimpleHeadlineAdapter;

public class SimpleHeadlineDelegate extends NetworkListViewDelegate
        implements BaseQuickAdapter.OnItemClickListener {

    private SimpleHeadlineFragment mFragment;
    private SimpleHeadlineAdapter mAdapter;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (SimpleHeadlineFragment) getFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_list_view;
    }

    @Override
    public RecyclerView getListView() {
        return get(R.id.list_view);
    }

    @Override
    public LinearLayoutManager getManager() {
        return new LinearLayoutManager(mFragment.mContext, RecyclerView.VERTICAL, false);
    }

    @Override
    public void setEmptyView() {
        mAdapter.setEmptyView(R.layout.layout_loadsir_empty, getListView());
    }

    @Override
    public SimpleHeadlineAdapter getAdapter() {
        // mAdapter is assigned only here, so setEmptyView and the listener set in initWidget need
        // this to have run first; the list starts with no data.
        mAdapter = new SimpleHeadlineAdapter(R.layout.adapter_simple_headline_list_item, null, mFragment.getType());
        return mAdapter;
    }

    /**
     * Left empty, so this list registers no load-more listener on its adapter.
     */
    @Override
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {

    }


    @Override
    public void initWidget() {
        super.initWidget();
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AggregationData entity = mAdapter.getData().get(position);
        // Types 0 to 2 open ContentActivity with a page id and parameters built from key-value
        // pairs; for example, type 1 with id 42 passes only the pair id 42. Type 3 starts
        // VideoDetailsActivity directly with id and replyId. Any other type does nothing.
        switch (mFragment.getType()) {
            case 0:
                ContentActivity.newInstance(ContentActivity.ADVISORY_DETAILS_PAGE_ID, ApiRequestParam.requestParam(
                        new Object[][]{{"type", entity.type}, {"id", entity.id}, {"reply_id", entity.replyId}}));
                break;
            case 1:
                ContentActivity.newInstance(ContentActivity.ARTICLE_PAGE_ID, ApiRequestParam.requestParam(
                        new Object[][]{{"id", entity.id}}));
                break;
            case 2:
                ContentActivity.newInstance(ContentActivity.VOICE_DETAILS_PAGE_ID, ApiRequestParam.requestParam(
                        new Object[][]{{"id", entity.id}}));
                break;
            case 3:
                VideoDetailsActivity.newInstance(entity.id, entity.replyId);
                break;
        }
    }
}
