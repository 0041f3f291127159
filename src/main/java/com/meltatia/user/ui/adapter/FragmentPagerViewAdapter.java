/*
 * Feeds a ViewPager from a list of fragments and an optional list of titles, both given after
 * construction. setData must run before the pager asks for the count, since getCount reads the
 * list directly.
 */
package com.meltatia.user.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.core.base.fragment.BaseFragment;

import java.util.List;

public class FragmentPagerViewAdapter extends FragmentStatePagerAdapter {


    private List<BaseFragment> mPageList;

    private List<String> pageTitle;

    public FragmentPagerViewAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<BaseFragment> mPageList){
        this.mPageList = mPageList;
    }

    public void setPageTitle(List<String> pageTitle){
        this.pageTitle = pageTitle;
    }

    @Override
    public int getCount() {
        return mPageList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mPageList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when a non-empty list has been set, and that list needs an entry
        // for every page; otherwise the base class's title is returned.
        if (pageTitle!=null&&pageTitle.size()>0){
            return pageTitle.get(position);
        }
        return super.getPageTitle(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the pager that every page changed, so setData followed by
        // notifyDataSetChanged rebuilds all fragments.
        return POSITION_NONE;
    }
}
