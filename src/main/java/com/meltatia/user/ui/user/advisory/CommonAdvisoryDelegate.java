/*
 * Builds the view side of a paged list of advisory records: the base list delegate asks this class
 * for the RecyclerView, a vertical layout manager, the adapter and an empty view, and
 * CommonAdvisoryFragment feeds it pages of AdvisoryListEntity rows. Tapping a row reads that row's
 * type, id and replyId and opens AdvisoryDetailsFragment with them. mFragment is set in create and
 * mAdapter in getAdapter, and later calls use both, so those two must run before getManager,
 * setEmptyView or initWidget.
 */
package com.meltatia.user.ui.user.advisory;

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

public class CommonAdvisoryDelegate extends NetworkListViewDelegate<AdvisoryListEntity, CommonAdvisoryListAdapter> implements BaseQuickAdapter.OnItemClickListener{

    private CommonAdvisoryFragment mFragment;
    private CommonAdvisoryListAdapter mAdapter;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // The cast holds because CommonAdvisoryFragment returns this class from getDelegateClass;
        // its mContext and resources are read later for the layout manager and divider.
        mFragment = (CommonAdvisoryFragment) getFragment();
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
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void setEmptyView() {
        mAdapter.setEmptyView(R.layout.layout_loadsir_empty);
    }

    @Override
    public CommonAdvisoryListAdapter getAdapter() {
        // A new adapter with null data is made on each call and kept in mAdapter, which
        // setEmptyView, setOnLoadMoreListener, initWidget and onItemClick all use.
        mAdapter = new CommonAdvisoryListAdapter(R.layout.adapter_common_advisory_list_item, null);
        return mAdapter;
    }
    @Override
    public void initWidget() {
        super.initWidget();
        // The decoration is sized by a 7 dp value converted to pixels by dip2px and coloured with
        // the page background colour.
        getListView().addItemDecoration(new RecyclerViewDivider(
                mFragment.mContext, LinearLayoutManager.HORIZONTAL, UIUtils.dip2px(7),
                mFragment.getResources().getColor(R.color.color_page_bg), false,true));
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so all three values come from the row that
        // was tapped.
        int id = mAdapter.getData().get(position).id;
        int replyId = mAdapter.getData().get(position).replyId;
        int type = mAdapter.getData().get(position).type;
        getActivity().start(AdvisoryDetailsFragment.newInstance(type,id,replyId));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_refresh_list_view;
    }
}
