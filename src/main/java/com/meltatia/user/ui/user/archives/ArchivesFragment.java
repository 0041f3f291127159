/*
 * Acts as a container for the health-records flow rather than fetching data itself. requestNetData
 * marks the page loaded and puts an AddArchivesFragment for the argument id into the delegate's
 * content area. Pages pushed from there stack as children, and both the system back key and the
 * header's back icon go through finishFragment.
 */
package com.meltatia.user.ui.user.archives;

import android.os.Bundle;

import com.core.base.fragment.NetworkSingleFragment;
import com.core.base.global.AppManager;

public class ArchivesFragment extends NetworkSingleFragment<ArchivesDelegate> {
    private int mId;

    @Override
    protected void initRequestParam() {
        mId = getArguments().getInt("id", 0);
    }

    @Override
    public void requestNetData() {
        // Marks the page as loaded before the child is added, since no network reply will ever
        // arrive to do so.
        loadService.showSuccess();
        AddArchivesFragment fragment = AddArchivesFragment.newInstance(mId);
        viewDelegate.setLoadingFragment(fragment);
    }

    @Override
    protected Class<ArchivesDelegate> getDelegateClass() {
        return ArchivesDelegate.class;
    }

    public static ArchivesFragment newInstance(int id) {
        ArchivesFragment fragment = new ArchivesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean onBackPressedSupport() {
        finishFragment();
        // Returning true consumes the back press so only finishFragment decides what closes.
        return true;
    }

    public void finishFragment() {
        // With more than one child entry the top one is popped; with one or none the whole
        // activity finishes. For example, root plus an editor gives 2, so back returns to the
        // root.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            popChild();
        } else {
            AppManager.getAppManager().finishActivity();
        }
    }
}
