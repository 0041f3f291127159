/*
 * Hosts the collection screen's two tabs, saved Q&A first and saved articles second. initData
 * creates both list fragments and reads the tab titles from a string array. onViewCreated then
 * passes both lists to the delegate to build the pager.
 */
package com.meltatia.user.ui.user.collect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.core.base.fragment.BaseFragment;
import com.meltatia.user.R;
import com.meltatia.user.ui.base.BaseUserFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description: 我的收藏
 */

public class UserCollectFragment
        extends BaseUserFragment<UserCollectDelegate>{

    /**
     * Pages and titles pair by index, so the order of this list must match the order of the title
     * array.
     */
    private List<BaseFragment> mFragments;
    private List<String> mTabs;

    @Override
    public void initData() {
        mFragments = new ArrayList<>();
        // Arrays.asList returns a fixed-size list backed by the resource array.
        mTabs = Arrays.asList(getResources()
                .getStringArray(R.array.app_user_collect_tab_title));
        mFragments.add(AdvisoryCollectFragment.newInstance());
        mFragments.add(ArchivesCollectFragment.newInstance());
    }

    @Override
    protected Class<UserCollectDelegate> getDelegateClass() {
        return UserCollectDelegate.class;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on initData having filled both lists and on the delegate's widgets being found by
        // this point.
        viewDelegate.setTabView(mFragments,mTabs);
    }

    public static UserCollectFragment newInstance(){
        return new UserCollectFragment();
    }

}
