/*
 * Places the login fragment chosen by LoginActivity into fl_root of layout_fragment, using the
 * activity captured in create.
 */
package com.meltatia.user.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.core.base.delegate.BaseAppDelegate;
import com.core.base.fragment.BaseFragment;
import com.google.gson.JsonObject;
import com.meltatia.user.R;

public class LoginDelegate extends BaseAppDelegate<JsonObject> {

	private LoginActivity mActivity;

	@Override
	public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.create(inflater, container, savedInstanceState);
		mActivity = (LoginActivity) getActivity();
	}

	@Override
	public int getRootLayoutId() {
		return R.layout.layout_fragment;
	}

	/**
	 * Valid only once create has set mActivity.
	 */
	public void onLoadingFragment(BaseFragment fragment) {

		mActivity.loadRootFragment(R.id.fl_root, fragment);
	}


}
