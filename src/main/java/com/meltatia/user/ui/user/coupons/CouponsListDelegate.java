/*
 * Shows a list of coupons with a "free claim" footer button that opens the claim center. No
 * load-more listener or empty view is set up. Rows arrive all at once through setTestData, which
 * the paired fragment calls. getAdapter assigns mAdapter, and initWidget and setTestData use it
 * afterwards.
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

import java.util.List;

@Deprecated
public class CouponsListDelegate extends NetworkListViewDelegate
        implements View.OnClickListener{

    private CouponsListFragment mFragment;

    private CouponsAdapter mAdapter;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (CouponsListFragment) getFragment();
    }

    @Override
    public RecyclerView getListView() {
        return get(R.id.list_view);
    }

    /**
     * Left empty, so no load-more listener is attached to the adapter.
     */
    @Override
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener listener, RecyclerView recyclerView) {

    }

    /**
     * No empty view is set, so an empty list still shows only the footer.
     */
    @Override
    public void setEmptyView() {

    }

    @Override
    public LinearLayoutManager getManager() {
        return new LinearLayoutManager(mFragment.mContext,LinearLayoutManager.VERTICAL,false);
    }

    @Override
    public CouponsAdapter getAdapter() {
        mAdapter = new CouponsAdapter(R.layout.adapter_coupons_item,null);
        return mAdapter;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Adds the footer once, after super.initWidget, when mAdapter is already set.
        mAdapter.addFooterView(footerView());
        // Gives every child view, the footer included, a 25 dp gap above it.
        getListView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = UIUtils.dip2px(25);
            }
        });
    }

    /**
     * Each call inflates a new footer and routes its button to onClick.
     */
    private View footerView(){
        View footer = UIUtils.inflate(R.layout.layout_coupons_pay_footer);
        TextView tvPay = footer.findViewById(R.id.tv_coupons_pay);
        tvPay.setOnClickListener(this);
        tvPay.setText("免费领取");
        return footer;
    }

    public void setTestData(List<CouponsEntity> list){
        // setNewData replaces the whole data set rather than appending.
        mAdapter.setNewData(list);
    }

    @Override
    public void onClick(View v) {
        // The footer button is the only view routed here.
        if (v.getId() == R.id.tv_coupons_pay) {
            mFragment.start(GetCouponsFragment.newInstance());
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_list_view;
    }
}
