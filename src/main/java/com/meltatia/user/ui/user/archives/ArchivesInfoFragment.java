/*
 * Detail page for one ArchivesEntity, carried in its arguments for ArchivesInfoDelegate to read.
 */
package com.meltatia.user.ui.user.archives;

import android.os.Bundle;

import com.meltatia.user.entity.ArchivesEntity;
import com.meltatia.user.ui.base.BaseUserFragment;

public class ArchivesInfoFragment extends BaseUserFragment<ArchivesInfoDelegate> {

    @Override
    public void initData() {

    }

    @Override
    protected Class<ArchivesInfoDelegate> getDelegateClass() {
        return ArchivesInfoDelegate.class;
    }

    public static ArchivesInfoFragment newInstance(ArchivesEntity entity) {
        ArchivesInfoFragment fragment = new ArchivesInfoFragment();
        Bundle bundle = new Bundle();
        // The "data" key must match the one ArchivesInfoDelegate reads back; a null entity is
        // stored as-is.
        bundle.putParcelable("data", entity);
        fragment.setArguments(bundle);
        return fragment;
    }
}
