/*
 * Shows the VIP service screen. Once the user-info response arrives, it picks either the purchase
 * page or the member page from the isVip flag and loads that page into the content frame of the
 * hosting UserVipFragment.
 */
package com.meltatia.user.ui.user.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.base.delegate.NetworkSingleDelegate;
import com.core.base.global.AppManager;
import com.meltatia.user.R;
import com.meltatia.user.entity.UserEntity;
import com.meltatia.user.ui.base.BaseUserFragment;

/**
 * 我的vip专属服务
 */
public class UserVipDelegate extends NetworkSingleDelegate<UserEntity> {

    private UserVipFragment mFragment;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // Kept because fillViewData needs the host fragment to load the child page. The cast fails
        // unless the host is a UserVipFragment.
        mFragment = (UserVipFragment) getFragment();
    }

    @Override
    public void fillViewData(UserEntity entity) {
        UserEntity results = (UserEntity) entity.getResultData();
        BaseUserFragment fragment;
        // Zero means the user is not a VIP and gets BuyVipFragment. Any other value gets
        // VipFragment.
        if (results.isVip == 0){
            fragment = BuyVipFragment.newInstance();
        }else {
            fragment = VipFragment.newInstance();
        }

        mFragment.loadRootFragment(R.id.fl_content,fragment);
    }

    @Override
    public void initWidget() {
        TextView titleTv = get(R.id.tv_top_title);
        titleTv.setText("我的VIP专属服务");

        get(R.id.iv_back).setOnClickListener(v->{
            AppManager.getAppManager().finishActivity();
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_head_content;
    }
}
