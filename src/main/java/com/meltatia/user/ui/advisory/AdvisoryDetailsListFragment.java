/*
 * Feeds the deprecated details list with placeholder data and makes no network call. Each page
 * request marks the load as successful, appends five blank AdvisoryEntity objects to one list kept
 * for the fragment's lifetime, and hands that list to the delegate. The page number is ignored,
 * and no request parameters are read.
 */
package com.meltatia.user.ui.advisory;

import android.os.Bundle;

import com.core.base.fragment.NetworkListViewFragment;
import com.meltatia.user.entity.AdvisoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题列表详情(可删除)
 */
@Deprecated
public class AdvisoryDetailsListFragment extends NetworkListViewFragment<AdvisoryDetailsListDelegate> {

    private List<AdvisoryEntity> data = new ArrayList<>();

    @Override
    public void requestNetData(int page) {
        loadService.showSuccess();
        for (int i = 0; i < 5; i++) {
            data.add(new AdvisoryEntity());
        }
        viewDelegate.setData(data);
    }

    @Override
    protected void initRequestParam() {

    }

    @Override
    protected Class<AdvisoryDetailsListDelegate> getDelegateClass() {
        return AdvisoryDetailsListDelegate.class;
    }

    public static AdvisoryDetailsListFragment newInstance() {
        AdvisoryDetailsListFragment instance = new AdvisoryDetailsListFragment();
        Bundle bundle = new Bundle();
        instance.setArguments(bundle);
        return instance;
    }
}
