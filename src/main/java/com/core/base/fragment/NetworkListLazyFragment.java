package com.core.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.core.base.delegate.NetworkListViewDelegate;

/**
 * 可懒加载数据的列表Fragment，参见{@link NetworkLazyFragment}
 */
public abstract class NetworkListLazyFragment<T extends NetworkListViewDelegate> extends NetworkListViewFragment<T> {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Turns off the page-based request in NetworkListViewFragment.onViewCreated, which has its
        // own flag.
        setNotRequestSign(true);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads from the first page each time the fragment becomes visible, so the pages loaded
        // before are replaced and not appended again.
        setPage(1);
        requestNetData(1);
    }

}
