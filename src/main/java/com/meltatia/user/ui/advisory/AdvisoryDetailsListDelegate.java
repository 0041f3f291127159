/*
 * Shows a vertical list of advisory items for AdvisoryDetailsListFragment and asks that fragment
 * for more data whenever the last row has scrolled fully into view. The layout manager made in
 * getManager is kept so that the scroll listener added in initWidget can read the last visible
 * position. The fragment reference taken in create supplies the manager's context, the divider and
 * the load-more call. Load-more registration, the empty view and setData are empty here, so the
 * scroll check is the only paging trigger.
 */
package com.meltatia.user.ui.advisory;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.delegate.NetworkListViewDelegate;
import com.core.base.engine.RecyclerViewDivider;
import com.core.base.utils.UIUtils;
import com.meltatia.user.R;
import com.meltatia.user.entity.AdvisoryEntity;
import com.meltatia.user.ui.adapter.AdvisoryListAdapter;

import java.util.List;

@Deprecated
public class AdvisoryDetailsListDelegate extends NetworkListViewDelegate {

    private AdvisoryListAdapter mAdapter;
    private AdvisoryDetailsListFragment mFragment;
    /**
     * Set only in getManager; the scroll listener reads it, so getManager must have run before the
     * first scroll.
     */
    private LinearLayoutManager mManager;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (AdvisoryDetailsListFragment) getFragment();
    }

    @Override
    public RecyclerView getListView() {
        return get(R.id.list_view);
    }

    @Override
    public LinearLayoutManager getManager() {
        mManager = new LinearLayoutManager(mFragment.mContext, LinearLayoutManager.VERTICAL, false);
        return mManager;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_advisory_details_list_title;
    }

    @Override
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener listener, RecyclerView recyclerView) {

    }

    @Override
    public void setEmptyView() {

    }

    @Override
    public AdvisoryListAdapter getAdapter() {
        mAdapter = new AdvisoryListAdapter(R.layout.adapter_advisory_list_item, null);
        return mAdapter;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 8 items, a load is requested once row 7 is fully visible. With no
                // items, both sides are -1 (RecyclerView.NO_POSITION), so it fires then too.
                // onScrolled runs on each scroll step, so this can fire repeatedly while the last
                // row stays in view.
                int position = mManager.findLastCompletelyVisibleItemPosition();
                if (position == mManager.getItemCount() - 1) {
                    onLoadMoreRequested();
                }
            }
        });
        getListView().addItemDecoration(new RecyclerViewDivider(mFragment.mContext, 0, UIUtils.dip2px(1), mFragment.getResources().getColor(R.color.color_app_divide_line)));
    }

    public void setData(List<AdvisoryEntity> data) {

    }

    /**
     * 加载更多请求网络
     */
    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one; the fragment keeps the count.
        mFragment.onLoadMoreRequested();
    }
}
