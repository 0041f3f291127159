package com.meltatia.user.ui.user.archives;

import android.os.Bundle;

import com.meltatia.user.ui.base.BaseUserFragment;

/**
 * Empty health-record screen shown inside ArchivesFragment; its delegate opens the editor.
 */
public class AddArchivesFragment extends BaseUserFragment<AddArchivesDelegate> {

    /**
     * Nothing to load here; the delegate does the screen's work.
     */
    @Override
    public void initData() {

    }

    @Override
    protected Class<AddArchivesDelegate> getDelegateClass() {
        return AddArchivesDelegate.class;
    }

    public static AddArchivesFragment newInstance(int id) {
        AddArchivesFragment fragment = new AddArchivesFragment();
        Bundle bundle = new Bundle();
        // The record owner's id; nothing reads it yet.
        bundle.putInt("id", id);
        // Arguments kept in a Bundle survive the system recreating the fragment.
        fragment.setArguments(bundle);
        return fragment;
    }
}
