/*
 * Shows the user's saved Q&A items as a vertical list and opens the details page for a tapped row.
 * The paging, loading and data-filling steps live in the paired AdvisoryCollectFragment. This
 * delegate supplies the RecyclerView, its layout manager and the adapter. Every adapter-facing
 * method works on mAdapter, which only getAdapter assigns. So getAdapter has to run before
 * setOnLoadMoreListener, setEmptyView and initWidget, or those calls hit a null field.
 */
package com.meltatia.user.ui.user.collect;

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
import com.meltatia.user.ui.adapter.CommonAdvisoryListAdapter;
import com.meltatia.user.ui.advisory.AdvisoryDetailsFragment;

/**
 * Description: 问答收藏
 */

public class AdvisoryCollectDelegate extends NetworkListViewDelegate
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Assigned by casting the host fragment in create. getManager reads its mContext, so create
     * must come first.
     */
    private AdvisoryCollectFragment mFragment;

    private CommonAdvisoryListAdapter mAdapter;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (AdvisoryCollectFragment) getFragment();
    }

    @Override
    public RecyclerView getListView() {
        return get(R.id.list_view);
    }

    @Override
    public LinearLayoutManager getManager() {
        // A vertical list in normal order; false means it is not reversed.
        return new LinearLayoutManager(mFragment.mContext,LinearLayoutManager.VERTICAL,false);
    }

    @Override
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mAdapter.setOnLoadMoreListener(listener,recyclerView);
    }

    @Override
    public void setEmptyView() {
        mAdapter.setEmptyView(R.layout.layout_loadsir_empty);
    }

    @Override
    public CommonAdvisoryListAdapter getAdapter() {
        // Each call builds a new adapter and replaces the stored one. A null list makes it start
        // with no rows until the fragment fills it.
        mAdapter = new CommonAdvisoryListAdapter(R.layout.adapter_common_advisory_list_item,null);
        return mAdapter;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Registered after super.initWidget, which runs while mAdapter is already set, so each row
        // tap comes to onItemClick below.
        mAdapter.setOnItemClickListener(this);
        // Separates rows with a divider 7 dp in size, converted to pixels by dip2px, drawn in the
        // page background colour.
        getListView().addItemDecoration(new RecyclerViewDivider(mFragment.mContext,
            LinearLayoutManager.HORIZONTAL, UIUtils.dip2px(7),
            getDivideColor(R.color.color_page_bg)));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position is used directly as an index into the adapter's data list.
        AdvisoryListEntity advisory = mAdapter.getData().get(position);
        // The details page needs all three fields of the tapped item: its type, id and replyId.
        getActivity().start(AdvisoryDetailsFragment.newInstance(
            advisory.type,advisory.id,advisory.replyId));
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_refresh_list_view;
    }
}
