/*
 * Builds the home screen's widgets and routes their taps. It sets up a four-column grid of eight
 * category tiles, a recommended-doctor list that does not scroll by itself, a tab strip tied to a
 * pager, and a row of shortcut views. The owning HomeFragment supplies the list data and calls
 * setTabView from onViewCreated. The refresh shortcut asks that fragment for the next page and
 * stays disabled until the fragment calls setAnimation when the request completes. mAdapter is
 * state shared between methods: getAdapter creates it, and initWidget and onItemClick read it.
 */
package com.meltatia.user.ui.home;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.delegate.NetworkListViewDelegate;
import com.core.base.engine.OnTabSelectedListenerWrapper;
import com.core.base.engine.RecyclerViewOnClickListener;
import com.core.base.fragment.BaseFragment;
import com.core.base.utils.UIUtils;
import com.meltatia.user.R;
import com.meltatia.user.entity.DoctorListEntity;
import com.meltatia.user.global.Constant;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.ui.ContentActivity;
import com.meltatia.user.ui.ListViewActivity;
import com.meltatia.user.ui.adapter.CommonClassifyAdapter;
import com.meltatia.user.ui.adapter.DoctorListAdapter;
import com.meltatia.user.ui.adapter.FragmentPagerViewAdapter;
import com.meltatia.user.utils.UserUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * Serves as the click listener for doctor-list rows and for every shortcut view registered in
 * initWidget.
 */
public class HomeDelegate extends NetworkListViewDelegate
        implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private RecyclerView mClassifyView;
    /**
     * Category labels loaded from resources, paired by index with the eight icons in
     * mClassifyIconArray when both are handed to CommonClassifyAdapter.
     */
    private String[] mClassifyNameArray;
    private int[] mClassifyIconArray;
    private AppBarLayout mAppBarLayout;
    private HomeFragment mFragment;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Assigned only in getAdapter, so it is null until that method has run.
     */
    private DoctorListAdapter mAdapter;


    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // The cast throws ClassCastException if this delegate is owned by any fragment other than
        // HomeFragment; mFragment.mContext is later used for resources and the layout manager.
        mFragment = (HomeFragment) getFragment();
        mClassifyNameArray = mFragment.mContext.getResources()
                .getStringArray(R.array.app_home_classify_name);
        mClassifyIconArray = new int[]{R.mipmap.ic_classify_1, R.mipmap.ic_classify_2,
                R.mipmap.ic_classify_3, R.mipmap.ic_classify_4, R.mipmap.ic_classify_5,
                R.mipmap.ic_classify_6, R.mipmap.ic_classify_7, R.mipmap.ic_classify_8};
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mAppBarLayout = get(R.id.app_bar);
        mClassifyView = get(R.id.rv_classify);
        mTabLayout = get(R.id.tab_layout);
        mViewPager = get(R.id.view_pager);
        // getManager() builds a new instance on every call, so the setting goes to the manager
        // the list was given in super.initWidget.
        ((LinearLayoutManager) getListView().getLayoutManager()).setSmoothScrollbarEnabled(false);
        UIUtils.setUpIndicatorWidth(mTabLayout, 15, 15);
        NiceSpinner niceSpinner = get(R.id.spinner);
        List<String> dataset = new LinkedList<>(Arrays.asList("综合排序", "时间排序", "热度排序"));
        niceSpinner.attachDataSource(dataset);
        // Four columns, so the eight tiles lay out as two rows of four.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false);
        mClassifyView.setLayoutManager(manager);
        CommonClassifyAdapter adapter = new CommonClassifyAdapter(mClassifyIconArray, mClassifyNameArray);
        mClassifyView.setAdapter(adapter);
        mClassifyView.addOnItemTouchListener(new RecyclerViewOnClickListener(getActivity(),
                mClassifyView, new RecyclerViewOnClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tile positions are zero-based but the sort parameter starts at 1, so tapping the
                // third tile (position 2) requests sort 3.
                ListViewActivity.newInstance(ListViewActivity.ARTICLE_LIST_PAGE_ID,
                        ApiRequestParam.sortArticleListParam(position + 1));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        // Needs getAdapter to have run already, since mAdapter is assigned only there.
        mAdapter.setOnItemClickListener(this);
        // AppBarLayout reports an offset of 0 when fully expanded and negative values as it
        // collapses, so pull-to-refresh is enabled only while the bar is fully open.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                getRefreshView().setEnabled(true);
            } else {
                getRefreshView().setEnabled(false);
            }
        });
        // All ten views share onClick below, which switches on the view id.
        setOnClickListener(this, R.id.tv_search, R.id.iv_prediction, R.id.iv_discounts, R.id.iv_vip,
                R.id.tv_advisory, R.id.iv_call, R.id.iv_video, R.id.tv_hyh, R.id.iv_hyh, R.id.iv_msg);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public RecyclerView getListView() {
        return get(R.id.list_view);
    }

    @Override
    public LinearLayoutManager getManager() {
        // Returning false from canScrollVertically keeps the doctor list itself from scrolling
        // vertically.
        return new LinearLayoutManager(mFragment.mContext, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    /**
     * Left empty, so no load-more paging is attached to this list; its pages change through the
     * refresh shortcut in onClick.
     */
    @Override
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener loadMoreListener,
                                      RecyclerView recyclerView) {

    }

    @Override
    public DoctorListAdapter getAdapter() {
        // A new adapter with no data is made on each call and stored in mAdapter, replacing any
        // earlier one.
        mAdapter = new DoctorListAdapter(null);
        return mAdapter;
    }

    /**
     * No empty view is set, so an empty result simply shows no rows.
     */
    @Override
    public void setEmptyView() {
    }

    /**
     * Called with lists paired by index: mItemsText.get(i) becomes the title of mFragments.get(i).
     * The child fragment manager makes the pages children of the home fragment.
     */
    public void setTabView(List<BaseFragment> mFragments, List<String> mItemsText) {
        FragmentPagerViewAdapter viewPagerAdapter = new FragmentPagerViewAdapter(mFragment.getChildFragmentManager());
        viewPagerAdapter.setData(mFragments);
        viewPagerAdapter.setPageTitle(mItemsText);
        mViewPager.setAdapter(viewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The pager-to-tab listener and the tab-to-pager listener below keep the two widgets in
        // step in both directions; selecting a tab scrolls the pager with animation.
        mViewPager.addOnPageChangeListener
                (new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerWrapper() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition(), true);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mAdapter's data rather than the adapter argument; these match because
        // this listener is set only on mAdapter.
        DoctorListEntity listEntity = mAdapter.getData().get(position);
        ContentActivity.newInstance(ContentActivity.DOCTOR_DETAILS_PAGE_ID, ApiRequestParam.doctorItemParam(listEntity.id));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                ListViewActivity.newInstance(ListViewActivity.SEARCH_PAGE_ID, null);
                break;
            case R.id.iv_prediction:
                UIUtils.showToastSafe("该功能暂未开放");
                break;
            case R.id.iv_discounts:
                UserUtils.gotoActivity(ListViewActivity.class.getSimpleName(), ListViewActivity.GET_COUPONS_PAGE_ID, null);
                break;
            case R.id.iv_vip:
                UserUtils.gotoActivity(ContentActivity.class.getSimpleName(), ContentActivity.USER_VIP_PAGE_ID, null);
                break;
            case R.id.tv_advisory:
                UserUtils.gotoActivity(ContentActivity.class.getSimpleName(), ContentActivity.COMMON_ADVISORY_PAGE_ID,
                        ApiRequestParam.requestParam(new Object[][]{{"reply_id", Constant.KE_FU_ID}}));
                break;
            case R.id.iv_call:
            case R.id.iv_video:
                UserUtils.gotoActivity(ListViewActivity.class.getSimpleName(), ListViewActivity.DOCTOR_LIST_PAGE_ID, null);
                break;
            case R.id.tv_hyh:
            case R.id.iv_hyh:
                get(R.id.iv_hyh).startAnimation(AnimationUtils.loadAnimation
                        (mFragment.getContext(), R.anim.rotate_anim));
                // Disabling both forms of the refresh shortcut stops repeated taps from starting
                // more requests while one is running; setAnimation turns them back on.
                setEnabled(false);
                // Asks for the page after the current one; HomeFragment wraps back to page 1 when
                // that page comes back empty.
                mFragment.requestNetData(mFragment.getPage() + 1);
                break;
            case R.id.iv_msg:
                ListViewActivity.newInstance(ListViewActivity.MESSAGE_PAGE_ID, null);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the icon and text forms of the refresh shortcut together so neither stays tappable
     * while the other is disabled.
     */
    private void setEnabled(boolean b) {
        get(R.id.iv_hyh).setEnabled(b);
        get(R.id.tv_hyh).setEnabled(b);
    }

    /**
     * Called from HomeFragment's onComplete; the icon keeps spinning for 1000 ms more before the
     * animation is cleared and both views are enabled again.
     */
    public void setAnimation() {
        UIUtils.getHandler().postDelayed(() -> {
            get(R.id.iv_hyh).clearAnimation();
            setEnabled(true);
        }, 1000);
    }
}
