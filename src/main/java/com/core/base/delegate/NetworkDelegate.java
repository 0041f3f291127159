/*
 * View delegate that wires pull-to-refresh. After inflating, it searches the new layout for a
 * SwipeRefreshLayout and registers itself as that view's listener. A refresh gesture is then
 * passed to the host screen for a reload. The fragment host is checked before the Activity, so
 * inside a NetworkFragment the Activity is never asked.
 */
package com.core.base.delegate;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.core.base.activity.NetworkListViewActivity;
import com.core.base.fragment.NetworkFragment;

/**
 * 网络请求视图代理基类，负责下拉刷新
 */
public abstract class NetworkDelegate<T> extends BaseAppDelegate<T> implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mRefreshView;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // 在子Fragment的布局加入之前查找，只会找到自身布局中的刷新控件
        mRefreshView = findRefreshView(rootView);
        if (mRefreshView != null) {
            mRefreshView.setOnRefreshListener(this);
        }
    }

    /**
     * 布局中的第一个SwipeRefreshLayout，没有时为null
     */
    public SwipeRefreshLayout getRefreshView() {
        return mRefreshView;
    }

    /**
     * Depth-first, pre-order search that returns the first match. For a root holding a TextView
     * and then a FrameLayout with a SwipeRefreshLayout inside, the TextView yields nothing and the
     * FrameLayout's child is returned.
     */
    private SwipeRefreshLayout findRefreshView(View view) {
        if (view instanceof SwipeRefreshLayout) {
            return (SwipeRefreshLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SwipeRefreshLayout refreshView = findRefreshView(((ViewGroup) view).getChildAt(i));
                if (refreshView != null) {
                    return refreshView;
                }
            }
        }
        return null;
    }

    /**
     * 默认交给宿主重新请求
     */
    @Override
    public void onRefresh() {
        // mFragment is set only when a fragment hosts this delegate; if neither host type matches,
        // the gesture starts no reload.
        if (mFragment instanceof NetworkFragment) {
            ((NetworkFragment) mFragment).onRefreshData();
        } else if (getActivity() instanceof NetworkListViewActivity) {
            ((NetworkListViewActivity) getActivity()).onRefreshData();
        }
    }
}
