/*
 * Builds the advisory question list for AdvisoryListFragment and opens a question's details when
 * its row is tapped. One adapter is created in getAdapter and kept in mAdapter. The load-more,
 * empty-view and click setup all use mAdapter, so getAdapter has to run before them.
 */
package com.meltatia.user.ui.advisory;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.delegate.NetworkListViewDelegate;
import com.core.base.engine.RecyclerViewDivider;
import com.core.base.utils.UIUtils;
import com.meltatia.user.R;
import com.meltatia.user.entity.AdvisoryListEntity;
import com.meltatia.user.ui.adapter.AdvisoryListAdapter;

/**
 * 问题列表和问题详情通用
 */
public class AdvisoryListDelegate extends NetworkListViewDelegate implements BaseQuickAdapter.OnItemClickListener {

    private AdvisoryListAdapter mAdapter;
    private AdvisoryListFragment mFragment;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (AdvisoryListFragment) getFragment();
    }

    @Override
    public RecyclerView getListView() {
        return get(R.id.list_view);
    }

    @Override
    public LinearLayoutManager getManager() {
        // Returns a new manager on every call; nothing here keeps it.
        return new LinearLayoutManager(mFragment.mContext, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_refresh_list_view;
    }

    @Override
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // Ignores both arguments: it registers this delegate as the load-more listener and binds
        // it to the view from getListView.
        mAdapter.setOnLoadMoreListener(this, getListView());
    }

    @Override
    public void setEmptyView() {
        mAdapter.setEmptyView(R.layout.layout_loadsir_empty);
    }

    @Override
    public AdvisoryListAdapter getAdapter() {
        mAdapter = new AdvisoryListAdapter(R.layout.adapter_advisory_list_item, null);
        return mAdapter;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mAdapter.setOnItemClickListener(this);
        // The 1 dp and 10 dp values are converted to pixels with dip2px before use; the colour
        // comes from getDivideColor.
        getListView().addItemDecoration(
                new RecyclerViewDivider(mFragment.mContext,
                        0,
                        UIUtils.dip2px(1),
                        getDivideColor(R.color.color_app_divide_line),
                        UIUtils.dip2px(10),
                        0,
                        UIUtils.dip2px(10),
                        0,
                        false, true));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so the entity is the one drawn in the
        // tapped row; its type, id and replyId choose which details screen opens.
        AdvisoryListEntity item = mAdapter.getData().get(position);
        getActivity().start(AdvisoryDetailsFragment.newInstance(item.type, item.id, item.replyId));
    }
}
