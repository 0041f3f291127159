/*
 * Shows the user's own coupons with load-more paging and a footer link to the claim center.
 * getAdapter builds the adapter with its load-more view. initWidget sets the title, the footer,
 * the row spacing and a back handler. The back handler pops a child page when there is more than
 * one in the child stack, and otherwise finishes the activity. Methods that use mAdapter depend on
 * getAdapter having run first.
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
import com.core.base.global.AppManager;
import com.core.base.utils.UIUtils;
import com.meltatia.user.R;
import com.meltatia.user.ui.adapter.CouponsAdapter;
import com.meltatia.user.ui.view.SimpleLoadMoreView;

public class UserCouponsDelegate extends NetworkListViewDelegate
        implements View.OnClickListener{

    /**
     * The host fragment, cast in create, supplies the context, the child back stack and start for
     * the claim center.
     */
    private UserCouponsFragment mFragment;
    private CouponsAdapter mAdapter;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (UserCouponsFragment) getFragment();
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
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener listener,RecyclerView recyclerView) {
        // Passes the given listener and view straight to the adapter, so load-more requests reach
        // the caller's handler.
        mAdapter.setOnLoadMoreListener(listener,recyclerView);
    }

    /**
     * No empty view is set, so an empty list shows just the footer.
     */
    @Override
    public void setEmptyView() {

    }

    @Override
    public CouponsAdapter getAdapter() {
        // The false argument hides each row's claim button, unlike the two-argument use in the
        // other coupon lists.
        mAdapter = new CouponsAdapter(R.layout.adapter_coupons_item,null,false);
        SimpleLoadMoreView loadMoreView = new SimpleLoadMoreView();
        // Hides the load-more view once the last page has loaded, instead of showing an
        // end-of-list row.
        loadMoreView.setLoadMoreEndGone(true);
        mAdapter.setLoadMoreView(loadMoreView);
        return mAdapter;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        ((TextView)get(R.id.tv_top_title)).setText("我的优惠券");
        // Added after super.initWidget, when mAdapter already exists.
        mAdapter.addFooterView(getCouponsFooterView());
        // Adds a 25 dp top gap to every child view, the footer included.
        getListView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = UIUtils.dip2px(25);
            }
        });
        get(R.id.iv_back).setOnClickListener(view -> {
            // With two or more entries in the child back stack, one is popped. With one or none,
            // the whole activity is finished through AppManager.
            if (mFragment.getChildFragmentManager().getBackStackEntryCount() > 1) {
                mFragment.popChild();
            } else {
                AppManager.getAppManager().finishActivity();
            }
        });
    }

    /**
     * Each call inflates a new footer whose claim-center link is routed to onClick.
     */
    public View getCouponsFooterView(){
        View footerView = UIUtils.inflate(R.layout.layout_get_coupons_footer);
        footerView.findViewById(R.id.tv_get_coupons).setOnClickListener(this);
        return footerView;
    }

    @Override
    public void onClick(View v) {
        // Opens the claim center on top of this fragment.
        if (v.getId() == R.id.tv_get_coupons) {
            mFragment.start(GetCouponsFragment.newInstance());
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_user_coupons;
    }
}
