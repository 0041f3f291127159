/*
 * Supplies the container layout for ContentFragment and loads a given child fragment into its
 * fl_root view through the host fragment.
 */
package com.meltatia.user.ui.notcontent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.core.base.delegate.BaseAppDelegate;
import com.core.base.fragment.BaseFragment;
import com.meltatia.user.R;

/**
 * description：容器页面
 */
@Deprecated
public class ContentFragmentDelegate extends BaseAppDelegate<Object> {
    private BaseFragment mFragment;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment=getFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_fragment;
    }

    public void loadingFragment(BaseFragment fragment)
    {
        // Relies on mFragment being set in create, so it can be called only after create has run.
        mFragment.loadRootFragment(R.id.fl_root,fragment);
    }
}
