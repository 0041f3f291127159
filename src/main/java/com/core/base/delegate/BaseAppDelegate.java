/*
 * Adds the hosting screen and small helpers to the view delegate. getActivity finds the
 * BaseActivity from the root view's context, and colour lookup and toasts use that Activity. The
 * root view must exist first, since getActivity starts from rootView.
 */
package com.core.base.delegate;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import coder.com.themvp.view.AppDelegate;

import com.core.base.activity.BaseActivity;
import com.core.base.fragment.BaseFragment;

/**
 * 视图代理基类
 * 成员不带泛型，原始类型的子类也能直接使用
 */
public abstract class BaseAppDelegate<T> extends AppDelegate {

    /** 宿主 Fragment，由 BaseFragment.onCreate 设置；Activity 中为 null */
    protected BaseFragment mFragment;

    /** 根布局所在的 Activity */
    public BaseActivity getActivity() {
        // The view's context may be a wrapper, such as a theme wrapper from an inflater, so base
        // contexts are unwrapped until a BaseActivity is reached.
        Context context = rootView.getContext();
        while (!(context instanceof BaseActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (BaseActivity) context;
    }

    public BaseFragment getFragment() {
        return mFragment;
    }

    public void setFragment(BaseFragment fragment) {
        mFragment = fragment;
    }

    public int getDivideColor(int colorRes) {
        // Resolving through the Activity applies its theme to colour resources.
        return ContextCompat.getColor(getActivity(), colorRes);
    }

    public void setOnClickListener(View.OnClickListener listener, int... ids) {
        // Each id is resolved through the cached get lookup; with no ids nothing happens.
        for (int id : ids) {
            get(id).setOnClickListener(listener);
        }
    }

    public void toast(CharSequence msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
