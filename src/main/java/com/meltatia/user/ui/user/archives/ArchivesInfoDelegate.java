/*
 * Shows one archive record and opens the editor from the iv_edit icon, passing along the record
 * this fragment was created with.
 */
package com.meltatia.user.ui.user.archives;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.core.base.delegate.BaseAppDelegate;
import com.google.gson.JsonObject;
import com.meltatia.user.R;

public class ArchivesInfoDelegate extends BaseAppDelegate<JsonObject> implements View.OnClickListener {
    private ArchivesInfoFragment mFragment;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // Works only while ArchivesInfoFragment returns this class from getDelegateClass.
        mFragment = (ArchivesInfoFragment) getFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_archives_info;
    }

    @Override
    public void initWidget() {
        // iv_edit is the only view wired to onClick here.
        setOnClickListener(this, R.id.iv_edit);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                // Hands the shown record on to the editor, under its "data" argument.
                mFragment.start(EditArchivesFragment.newInstance(mFragment.getArguments().getParcelable("data")));
                break;
        }
    }
}
