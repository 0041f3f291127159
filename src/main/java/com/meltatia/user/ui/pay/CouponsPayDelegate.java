/*
 * Builds the coupon picker that the payment screen opens: a list of the user's coupons with a
 * header, a footer holding the confirm button, and single selection by tapping a row. The title
 * follows the host fragment's type; any value other than 1, 2 or 3 leaves the title as laid out.
 * Confirming checks the selected coupon against the host's cost and type. If both checks pass, it
 * returns the coupon's id to the opener as result 200 and closes.
 */
package com.meltatia.user.ui.pay;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.delegate.NetworkListViewDelegate;
import com.core.base.engine.SpaceItemDecoration;
import com.core.base.utils.UIUtils;
import com.meltatia.user.R;
import com.meltatia.user.entity.CouponsEntity;
import com.meltatia.user.ui.adapter.CouponsAdapter;

public class CouponsPayDelegate extends NetworkListViewDelegate implements BaseQuickAdapter.OnItemClickListener,View.OnClickListener{
    private CouponsPayFragment mFragment;
    private CouponsAdapter mAdapter;
    /**
     * The only coupon currently marked checked; it is null until a row is tapped.
     */
    private CouponsEntity mLastItem;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment=(CouponsPayFragment) getFragment();
    }

    @Override
    public RecyclerView getListView() {
        return get(R.id.list_view);
    }

    @Override
    public LinearLayoutManager getManager() {
        return new LinearLayoutManager(mFragment.mContext,LinearLayoutManager.VERTICAL,false);
    }

    /**
     * The body is empty, so this list gets no load-more listener.
     */
    @Override
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {

    }

    @Override
    public void setEmptyView() {
        mAdapter.setEmptyView(R.layout.layout_loadsir_empty,getListView());
    }

    @Override
    public CouponsAdapter getAdapter() {
        mAdapter=new CouponsAdapter(R.layout.adapter_coupons_pay_item,null);
        return mAdapter;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        TextView tv_top_title=get(R.id.tv_top_title);
        if (mFragment.getType()==1) {
            tv_top_title.setText("图文问诊");
        }else if (mFragment.getType()==2) {
            tv_top_title.setText("电话预约");
        }else if (mFragment.getType()==3) {
            tv_top_title.setText("视频预约");
        }

        // mAdapter must already exist here, so getAdapter has to have run before this point.
        mAdapter.addHeaderView(UIUtils.inflate(R.layout.layout_coupons_pay_top));
        mAdapter.addFooterView(getFooterView());
        getListView().addItemDecoration(new SpaceItemDecoration(UIUtils.dip2px(5)));

        mAdapter.setOnItemClickListener(this);

        setOnClickListener(this,R.id.iv_back);
    }

    /**
     * 底部视图
     */
    private View getFooterView()
    {
        View view=UIUtils.inflate(R.layout.layout_coupons_pay_footer);

        TextView tv_coupons_pay=view.findViewById(R.id.tv_coupons_pay);
        tv_coupons_pay.setOnClickListener(this);

        return view;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_title_list_view;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clearing the previous flag first keeps at most one coupon checked. Tapping the same row
        // again clears and then resets the same object, so it stays selected. The whole list is
        // redrawn so that both the old row and the new row update.
        if (mLastItem!=null) {
            mLastItem.checked=false;
        }

        mAdapter.getData().get(position).checked=true;
        mLastItem=mAdapter.getData().get(position);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.iv_back){
            mFragment.pop();
        }else if(id==R.id.tv_coupons_pay){
            // nothing selected yet
            if(mLastItem==null){
                return;
            }

            // A coupon priced below the cost is refused, for example price 30 against cost 50,
            // while an equal or higher price passes. The type must also equal the host's type
            // before the id is returned.
            if(mLastItem.price<mFragment.getCost()){
                toast("优惠券金额不足");
                return;
            }

            if(mFragment.getType()!=mLastItem.type){
                toast("优惠券类型不匹配");
                return;
            }

            Bundle bundle=new Bundle();
            bundle.putInt("coupons_id",mLastItem.id);
            // Result code 200 with coupons_id is what PayWayFragment.onFragmentResult checks
            // before it stores the id.
            mFragment.setFragmentResult(200,bundle);
            mFragment.finish();

        }
    }
}
