/*
 * Hosts the advisory tab by binding BaseUserFragment to AdvisoryDelegate; it takes no arguments
 * and loads nothing itself in initData.
 */
package com.meltatia.user.ui.advisory;

import com.meltatia.user.ui.base.BaseUserFragment;

/**
 * 咨询tab
 */
public class AdvisoryFragment extends BaseUserFragment<AdvisoryDelegate> {

    @Override
    protected Class<AdvisoryDelegate> getDelegateClass() {
        return AdvisoryDelegate.class;
    }

    public static AdvisoryFragment newInstance() {
        return new AdvisoryFragment();
    }

    @Override
    public void initData() {

    }
}
