/*
 * Loads the single fragment chosen by ListViewActivity into the fl_root container of
 * layout_fragment, using the activity reference captured in create.
 */
package com.meltatia.user.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.core.base.delegate.BaseAppDelegate;
import com.core.base.fragment.BaseFragment;
import com.meltatia.user.R;

public class ListViewDelegate extends BaseAppDelegate<Object> {

    private ListViewActivity mActivity;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mActivity = (ListViewActivity) getActivity();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_fragment;
    }

    @Override
    public void initWidget() {

    }
    /**
     * Must be called after create has set mActivity; the fragment becomes the root of fl_root.
     */
    public void setLoadingFragment(BaseFragment fragment){
        mActivity.loadRootFragment(R.id.fl_root,fragment);
    }

}
