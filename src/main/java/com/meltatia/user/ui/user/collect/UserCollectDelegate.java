/*
 * Builds the "my collection" screen, with a title, a back button that finishes the activity, and a
 * tab strip linked to a pager. initWidget finds the tab layout and the pager. setTabView, which
 * the fragment calls later, fills the pager with pages and titles and cross-links the pager with
 * the tabs.
 */
package com.meltatia.user.ui.user.collect;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.base.delegate.BaseAppDelegate;
import com.core.base.engine.OnTabSelectedListenerWrapper;
import com.core.base.fragment.BaseFragment;
import com.core.base.global.AppManager;
import com.core.base.utils.UIUtils;
import com.google.gson.JsonObject;
import com.meltatia.user.R;
import com.meltatia.user.ui.adapter.FragmentPagerViewAdapter;

import java.util.List;

/**
 * Description: 我的收藏
 */

public class UserCollectDelegate extends BaseAppDelegate<JsonObject> {

    /**
     * Cast from the host in create and used by setTabView for its child fragment manager.
     */
    private UserCollectFragment mFragment;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (UserCollectFragment) getFragment();
    }

    @Override
    public void initWidget() {
        ((TextView)get(R.id.tv_top_title)).setText("我的收藏");
        // setTabView uses both widgets, so initWidget must have run before it is called.
        mTabLayout = get(R.id.tab_layout);
        mViewPager = get(R.id.view_pager);
        UIUtils.setUpIndicatorWidth(mTabLayout,
                20,20);
        get(R.id.iv_back).setOnClickListener(view -> AppManager.getAppManager().finishActivity());
    }

    public void setTabView(List<BaseFragment> fragments,List<String> tabs){
        // Uses the child fragment manager, so the pages are nested inside this fragment rather
        // than the activity.
        FragmentPagerViewAdapter adapter = new FragmentPagerViewAdapter(
                mFragment.getChildFragmentManager());
        adapter.setData(fragments);
        adapter.setPageTitle(tabs);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles. Titles therefore
        // have to be set on the adapter before this line.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerWrapper() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab scrolls the pager to the page with the same index, animated
                // because the second argument is true.
                mViewPager.setCurrentItem(tab.getPosition(),true);
            }
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_user_collect;
    }
}
