/*
 * Fills the deprecated coupon list without a network call. Each request ignores the page, marks
 * the load as successful and pushes a fresh list of five default coupons.
 */
package com.meltatia.user.ui.user.coupons;

import com.core.base.fragment.NetworkListViewFragment;
import com.meltatia.user.entity.CouponsEntity;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CouponsListFragment
        extends NetworkListViewFragment<CouponsListDelegate> {


    private List<CouponsEntity> datas;

    @Override
    public void requestNetData(int page) {
        // The load service is switched to its success state before the rows are set.
        loadService.showSuccess();
        testData();
    }

    @Override
    protected Class<CouponsListDelegate> getDelegateClass() {
        return CouponsListDelegate.class;
    }

    public static CouponsListFragment newInstance(){
        return new CouponsListFragment();
    }

    private void testData(){
        datas = new ArrayList<>();
        // Always builds five rows, whatever page was asked for, and they replace any earlier rows.
        for (int i = 0; i < 5; i++) {
            datas.add(new CouponsEntity());
        }
        viewDelegate.setTestData(datas);
    }

    @Override
    protected void initRequestParam() {

    }
}
