/*
 * Shows the online customer-service entry screen. Back closes the current activity through
 * AppManager, and the advisory button opens CommonAdvisoryFragment addressed to the
 * customer-service id.
 */
package com.meltatia.user.ui.advisory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.core.base.delegate.BaseAppDelegate;
import com.core.base.global.AppManager;
import com.google.gson.JsonObject;
import com.meltatia.user.R;
import com.meltatia.user.global.Constant;
import com.meltatia.user.model.ApiRequestParam;

/**
 * 在线客服
 */
public class KeFuDelegate extends BaseAppDelegate<JsonObject> implements View.OnClickListener {

    private KeFuFragment mFragment;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (KeFuFragment) getFragment();
    }

    @Override
    public void initWidget() {
        setOnClickListener(this, R.id.iv_back, R.id.advisory_view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.advisory_view:
                // Passing Constant.KE_FU_ID as reply_id makes CommonAdvisoryFragment treat the
                // question as a customer-service one: getType returns KEFU_ADVISORY, and
                // submitting posts the question directly without payment.
                mFragment.start(CommonAdvisoryFragment.newInstance(ApiRequestParam.requestParam(new Object[][]{{"reply_id", Constant.KE_FU_ID}})));
                break;
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_kefu;
    }
}
