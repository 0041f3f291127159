/*
 * Hosts the customer-service screen by binding BaseFragment to KeFuDelegate; it takes no
 * arguments, and its initData does nothing.
 */
package com.meltatia.user.ui.advisory;

import com.core.base.fragment.BaseFragment;

/**
 * 在线客服Fragment
 */
public class KeFuFragment extends BaseFragment<KeFuDelegate> {
    @Override
    protected Class<KeFuDelegate> getDelegateClass() {
        return KeFuDelegate.class;
    }

    @Override
    public void initData() {

    }

    public static KeFuFragment newInstance() {
        return new KeFuFragment();
    }
}
