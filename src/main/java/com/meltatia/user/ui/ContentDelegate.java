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
     * The hosting ContentActivity, set in create.
     */
    private ContentActivity mActivity;

    /**
     * getActivity is cast to ContentActivity, so this delegate works only inside that activity.
     */
    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mActivity = (ContentActivity) getActivity();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_fragment;
    }

    /**
     * Call only after create has set mActivity; puts the fragment as root into fl_root of
     * layout_fragment.
     */
    public void loadingFragment(BaseFragment fragment){
        mActivity.loadRootFragment(R.id.fl_root,fragment);
    }

}
