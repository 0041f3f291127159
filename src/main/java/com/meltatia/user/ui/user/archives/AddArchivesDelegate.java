/*
 * Renders the empty add-archives screen, where both tv_add and tv_add_archives push a blank
 * EditArchivesFragment from the hosting AddArchivesFragment.
 */
package com.meltatia.user.ui.user.archives;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.core.base.delegate.BaseAppDelegate;
import com.google.gson.JsonObject;
import com.meltatia.user.R;

public class AddArchivesDelegate extends BaseAppDelegate<JsonObject> implements View.OnClickListener {
    private AddArchivesFragment mFragment;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // Valid cast as long as AddArchivesFragment keeps returning this class as its delegate.
        mFragment = (AddArchivesFragment) getFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_add_archives;
    }

    @Override
    public void initWidget() {
        setOnClickListener(this, R.id.tv_add, R.id.tv_add_archives);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
            case R.id.tv_add_archives:
                // Passing null means the editor's "data" argument holds no record, i.e. a new
                // entry.
                mFragment.start(EditArchivesFragment.newInstance(null));
                break;
        }
    }
}
