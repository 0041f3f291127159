/*
 * Hosts BuyVipDelegate as the child page that UserVipDelegate loads for users who are not VIPs. It
 * loads no data of its own.
 */
package com.meltatia.user.ui.user.vip;

import com.meltatia.user.ui.base.BaseUserFragment;

/**
 * 购买vip
 */
public class BuyVipFragment extends BaseUserFragment<BuyVipDelegate> {

    @Override
    protected Class<BuyVipDelegate> getDelegateClass() {
        return BuyVipDelegate.class;
    }

    public static BuyVipFragment newInstance(){
        return new BuyVipFragment();
    }

    @Override
    public void initData() {

    }
}
