/*
 * Hosts VipDelegate as the child page that UserVipDelegate loads for VIP users. It loads no data
 * of its own.
 */
package com.meltatia.user.ui.user.vip;

import com.meltatia.user.ui.base.BaseUserFragment;

/**
 * vip会员
 */
public class VipFragment extends BaseUserFragment<VipDelegate> {

    @Override
    protected Class<VipDelegate> getDelegateClass() {
        return VipDelegate.class;
    }

    public static VipFragment newInstance(){
        return new VipFragment();
    }

    @Override
    public void initData() {

    }
}
