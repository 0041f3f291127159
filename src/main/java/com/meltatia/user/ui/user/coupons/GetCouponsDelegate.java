/*
 * Runs the coupon claim center. The list is paged from the server by GetCouponsFragment. Each row
 * has a claim button that sends the coupon id back to the fragment's getCouponsApi. The back icon
 * finishes the fragment. mAdapter is set only in getAdapter, and every later method depends on it.
 */
package com.meltatia.user.ui.user.coupons;

import android.graphics.Rect;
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
import com.meltatia.user.entity.CouponsEntity;
import com.meltatia.user.ui.adapter.CouponsAdapter;

/**
 * Description: 优惠券领取中心
 */

public class GetCouponsDelegate extends NetworkListViewDelegate
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private GetCouponsFragment mFragment;

    private CouponsAdapter mAdapter;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (GetCouponsFragment) getFragment();
    }

    @Override
    public RecyclerView getListView() {
        return get(R.id.list_view);
    }

    @Override
    public LinearLayoutManager getManager() {
        return new LinearLayoutManager(mFragment.mContext,LinearLayoutManager.VERTICAL,false);
    }

    @Override
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // Ignores both arguments. It registers this delegate, which is a RequestLoadMoreListener
        // through its base class, together with its own list view.
        mAdapter.setOnLoadMoreListener(this,getListView());
    }

    @Override
    public void setEmptyView() {
        mAdapter.setEmptyView(R.layout.layout_loadsir_empty);
    }

    @Override
    public CouponsAdapter getAdapter() {
        mAdapter = new CouponsAdapter(R.layout.adapter_coupons_item,null);
        return mAdapter;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        ((TextView) get(R.id.tv_top_title)).setText("我的优惠券");
        // Gives every row a 25 dp top gap. The title above is set while the title bar is laid out.
        getListView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = UIUtils.dip2px(25);
            }
        });
        // Child-view clicks inside rows, such as the claim button, go to onItemChildClick.
        mAdapter.setOnItemChildClickListener(this);
        // The back icon's click is routed to onClick below.
        setOnClickListener(this,R.id.iv_back);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            mFragment.finish();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the claim button is handled. The position indexes straight into the adapter data to
        // get the coupon.
        if (view.getId() == R.id.tv_get) {
            CouponsEntity entity = mAdapter.getData().get(position);
            // Only the coupon id is sent. The fragment makes the request and shows the result.
            mFragment.getCouponsApi(entity.id);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_title_list_view;
    }
}
