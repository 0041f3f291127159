/*
 * Holds the title bar and tab strip for a page that switches among advisory lists. initWidget
 * finds the TabLayout and ViewPager and wires the back button, and UserAdvisoryFragment later
 * calls setTabView with its child fragments and titles to fill the pager. Back taps finish the
 * current activity through AppManager.
 */
package com.meltatia.user.ui.user.advisory;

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

public class UserAdvisoryDelegate extends BaseAppDelegate<JsonObject> implements View.OnClickListener{

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private UserAdvisoryFragment mFragment;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // mFragment is needed in setTabView for its child FragmentManager.
        mFragment = (UserAdvisoryFragment) getFragment();
    }
    @Override
    public void initWidget() {
        TextView tvTitle = get(R.id.tv_top_title);
        tvTitle.setText("来问咨询");
        mTabLayout = get(R.id.tab_layout);
        mViewPager = get(R.id.view_pager);
        UIUtils.setUpIndicatorWidth(mTabLayout,20,20);
        setOnClickListener(this,R.id.iv_back);
    }

    /**
     * fragments and tabNames are matched by index: fragment i sits under title i. Both lists need
     * the same length and order.
     */
    public void setTabView(List<BaseFragment> fragments, List<String> tabNames) {
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        FragmentPagerViewAdapter adapter = new FragmentPagerViewAdapter(mFragment.getChildFragmentManager());
        adapter.setData(fragments);
        adapter.setPageTitle(tabNames);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles; the two listeners
        // added after it keep the pager and the tab strip in step, and tapping a tab scrolls to
        // its page with animation.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerWrapper() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition(), true);
            }
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_user_advisory;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_back){
            AppManager.getAppManager().finishActivity();
        }
    }
}
