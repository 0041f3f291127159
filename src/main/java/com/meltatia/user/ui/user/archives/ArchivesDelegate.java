/*
 * Provides the header-and-content shell for ArchivesFragment. It sets a fixed title, sends the
 * back icon to the fragment's finishFragment, and places child screens into fl_content through
 * setLoadingFragment. fillViewData stays empty because the content comes from child fragments
 * rather than from a JSON response.
 */
package com.meltatia.user.ui.user.archives;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.base.delegate.NetworkSingleDelegate;
import com.core.base.fragment.BaseFragment;
import com.google.gson.JsonObject;
import com.meltatia.user.R;

public class ArchivesDelegate extends NetworkSingleDelegate<JsonObject> implements View.OnClickListener {
    private ArchivesFragment mFragment;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (ArchivesFragment) getFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_head_content;
    }

    @Override
    public void initWidget() {
        ((TextView) get(R.id.tv_top_title)).setText("健康档案");
        setOnClickListener(this, R.id.iv_back);
    }

    public void setLoadingFragment(BaseFragment fragment) {
        // The fragment becomes the root of the child stack in fl_content, which finishFragment
        // later counts when deciding whether to pop or close.
        mFragment.loadRootFragment(R.id.fl_content, fragment);
    }

    @Override
    public void fillViewData(JsonObject jsonObject) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Routing back through the fragment lets stacked child pages pop before the
                // activity closes.
                mFragment.finishFragment();
                break;
        }
    }
}
