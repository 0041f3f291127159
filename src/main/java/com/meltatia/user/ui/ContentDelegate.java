package com.meltatia.user.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.core.base.delegate.BaseAppDelegate;
import com.core.base.fragment.BaseFragment;
import com.meltatia.user.R;

/**
 * 渲染器
 */

public class ContentDelegate extends BaseAppDelegate<Object> {

    /**
     * Despite the name this holds the hosting ContentActivity, set in create.
     */
    private ContentActivity mFragment;

    /**
     * getActivity is cast to ContentActivity, so this delegate works only inside that activity.
     */
    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (ContentActivity) getActivity();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_fragment;
    }

    /**
     * Call only after create has set mFragment; puts the fragment as root into fl_root of
     * layout_fragment.
     */
    public void loadingFragment(BaseFragment fragment){
        mFragment.loadRootFragment(R.id.fl_root,fragment);
    }

}
