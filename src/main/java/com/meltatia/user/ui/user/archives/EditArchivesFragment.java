/*
 * Editor page for one archive record; the record, or null for a new one, travels in its "data"
 * argument for EditArchivesDelegate.
 */
package com.meltatia.user.ui.user.archives;

import android.os.Bundle;

import com.meltatia.user.entity.ArchivesEntity;
import com.meltatia.user.ui.base.BaseUserFragment;

public class EditArchivesFragment extends BaseUserFragment<EditArchivesDelegate> {

    @Override
    public void initData() {

    }

    @Override
    protected Class<EditArchivesDelegate> getDelegateClass() {
        return EditArchivesDelegate.class;
    }

    public static EditArchivesFragment newInstance(ArchivesEntity entity) {
        EditArchivesFragment fragment = new EditArchivesFragment();
        Bundle bundle = new Bundle();
        // AddArchivesDelegate passes null here, and ArchivesInfoDelegate passes the record it is
        // showing.
        bundle.putParcelable("data", entity);
        fragment.setArguments(bundle);
        return fragment;
    }
}
