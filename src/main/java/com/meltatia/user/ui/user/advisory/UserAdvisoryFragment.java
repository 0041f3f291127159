/*
 * Hosts three advisory list tabs for one id. initData builds the common, phone and video list
 * fragments, giving each the same id, and reads the tab titles from a string array; onViewCreated
 * then hands both lists to the delegate.
 */
package com.meltatia.user.ui.user.advisory;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.core.base.fragment.BaseFragment;
import com.meltatia.user.R;
import com.meltatia.user.ui.base.BaseUserFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserAdvisoryFragment extends BaseUserFragment<UserAdvisoryDelegate> {

    private List<String> mTabs;
    private List<BaseFragment> mFragments;

    @Override
    public void initData() {
        int id = getArguments().getInt("id",0);
        mFragments = new ArrayList<>();
        // Titles and fragments are matched by index, so the string array needs three entries in
        // the same order as the adds below.
        mTabs = Arrays.asList(getResources().getStringArray(R.array.app_user_advisory_tab_title));
        mFragments.add(CommonAdvisoryFragment.newInstance(id));
        mFragments.add(PhoneAdvisoryFragment.newInstance(id));
        mFragments.add(VideoAdvisoryFragment.newInstance(id));
    }

    @Override
    protected Class<UserAdvisoryDelegate> getDelegateClass() {
        return UserAdvisoryDelegate.class;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mFragments and mTabs must already be filled by initData, or setTabView receives null
        // lists.
        viewDelegate.setTabView(mFragments,mTabs);
    }


    public static UserAdvisoryFragment newInstance(int id){
        UserAdvisoryFragment fragment = new UserAdvisoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

}
