/*
 * Drives the search screen's views for SearchFragment: a search box, a tab strip and a pager of
 * result lists. The fragment supplies the pages through setTabView. Submitting from the keyboard
 * or switching tabs sends the query through the fragment's sendBroadcast with the active page
 * index. mSearchContent keeps the last submitted query so that a tab switch can repeat it on the
 * newly shown page.
 */
package com.meltatia.user.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.core.base.delegate.BaseAppDelegate;
import com.core.base.engine.OnTabSelectedListenerWrapper;
import com.core.base.fragment.BaseFragment;
import com.core.base.global.AppManager;
import com.google.gson.JsonObject;
import com.meltatia.user.R;
import com.meltatia.user.ui.adapter.FragmentPagerViewAdapter;

import java.util.List;

public class SearchDelegate extends BaseAppDelegate<JsonObject> implements View.OnClickListener, TextView.OnEditorActionListener {

    private EditText mSearchView;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private SearchFragment mFragment;

    private String mSearchContent = "";

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // The cast holds because SearchFragment declares this delegate class. mFragment then
        // supplies the child fragment manager, the context and the broadcasting.
        mFragment = (SearchFragment) getFragment();
    }

    @Override
    public void initWidget() {
        ((TextView) get(R.id.tv_top_title)).setText("搜索列表");
        mSearchView = get(R.id.et_search);
        mTabLayout = get(R.id.tab_layout);
        mViewPager = get(R.id.view_pager);
        // Only the search box's editor action triggers a search; typing alone sends nothing.
        mSearchView.setOnEditorActionListener(this);
        setOnClickListener(this, R.id.iv_back);
    }

    /**
     * Uses mViewPager and mTabLayout, so it must run after initWidget has bound them;
     * SearchFragment calls it from onViewCreated with its list fragments.
     */
    public void setTabView(List<BaseFragment> mFragmentList, List<String> mTitleList) {
        FragmentPagerViewAdapter mPagerAdapter = new FragmentPagerViewAdapter(mFragment.getChildFragmentManager());
        mPagerAdapter.setData(mFragmentList);
        mPagerAdapter.setPageTitle(mTitleList);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerWrapper() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition(), true);
                // Switching tab sends the last submitted query again so the new page shows results
                // for it; before any search this is the empty query the lists start with.
                mFragment.sendBroadcast(tab.getPosition(),mSearchContent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // Back closes whichever activity AppManager reports as current, not one that this
            // delegate holds.
            AppManager.getAppManager().currentActivity().finish();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // An empty box is still submitted, which gives the same empty query the lists started
            // with.
            mSearchContent = v.getText().toString();
            mFragment.sendBroadcast(mViewPager.getCurrentItem(),mSearchContent);
            InputMethodManager imm = (InputMethodManager) mFragment.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
            // Returning true consumes the search action; other actions return false and get the
            // editor's default handling.
            return true;
        }
        return false;
    }
}
