/*
 * Hosts AddAdvisoryDelegate; newInstance stores the id in the argument bundle and initData reads
 * it back under the same "id" key, falling back to 0 when the key is absent.
 */
package com.meltatia.user.ui.advisory;

import android.os.Bundle;

import com.meltatia.user.ui.base.BaseUserFragment;

@Deprecated
public class AddAdvisoryFragment extends BaseUserFragment<AddAdvisoryDelegate> {

    private int id;

    @Override
    public void initData() {
        // The bundle is only set by newInstance, so the fragment should be created through it for
        // getArguments to return one here.
        id = getArguments().getInt("id", 0);
    }

    @Override
    protected Class<AddAdvisoryDelegate> getDelegateClass() {
        return AddAdvisoryDelegate.class;
    }

    public static AddAdvisoryFragment newInstance(int id) {
        AddAdvisoryFragment fragment = new AddAdvisoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }
}
