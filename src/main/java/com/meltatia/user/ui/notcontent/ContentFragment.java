/*
 * Hosts one child fragment chosen by the page id in its arguments. initData picks the child, and
 * onViewCreated hands it to ContentFragmentDelegate, which loads it into the layout's container.
 * newInstance stores the page id and a JSON string in the argument bundle under page_id and json.
 */
package com.meltatia.user.ui.notcontent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.core.base.fragment.BaseFragment;
import com.meltatia.user.ui.doctor.DoctorAdvisoryListFragment;

/**
 * description：容器页面
 */
@Deprecated
public class ContentFragment extends BaseFragment<ContentFragmentDelegate>{
    private BaseFragment mFragment;
    private int mPageID;
    private String mJson;

    @Override
    public void initData() {
        mPageID = getArguments().getInt("page_id",0);
        mJson = getArguments().getString("json","");
        // Only page id 1 selects a child; any other id, including the default 0, leaves mFragment
        // null.
        if (mPageID==1) {
            mFragment = DoctorAdvisoryListFragment.newInstance();
        }
    }

    @Override
    protected Class<ContentFragmentDelegate> getDelegateClass() {
        return ContentFragmentDelegate.class;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDelegate.loadingFragment(mFragment);
    }

    public static ContentFragment newInstance(int pageID,String json)
    {
        ContentFragment contentFragment=new ContentFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("page_id",pageID);
        bundle.putString("json",json);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }
}
