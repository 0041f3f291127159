/*
 * Drives the bind-phone screen. It reads the phone and code fields and forwards both to
 * UserBindPhoneFragment.bindPhone, which checks the number and makes the request. The back button
 * closes the host through mFragment.finish().
 */
package com.meltatia.user.ui.user.set;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.core.base.delegate.BaseAppDelegate;
import com.google.gson.JsonObject;
import com.meltatia.user.R;

public class UserBindPhoneDelegate extends BaseAppDelegate<JsonObject> implements View.OnClickListener {


    private EditText mPhoneView;
    private EditText mCodeView;
    private UserBindPhoneFragment mFragment;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (UserBindPhoneFragment) getFragment();
    }

    @Override
    public void initWidget() {
        TextView topTitleView = get(R.id.tv_top_title);
        topTitleView.setText("绑定手机号");
        mPhoneView = get(R.id.et_phone);
        mCodeView = get(R.id.et_code);
        setOnClickListener(this,R.id.iv_back,R.id.tv_send_code, R.id.tv_submit);
    }

    @Override
    public void onClick(View v) {

        // Both texts are read before the switch on every click, so the back button reads them too
        // even though it does not use them.
        String phone = mPhoneView.getText().toString();
        String verifyCode = mCodeView.getText().toString();

        switch (v.getId()){
            case R.id.iv_back:
                mFragment.finish();
                break;
            // The send-code button makes the same bindPhone call as submit, passing whatever code
            // is currently typed.
            case R.id.tv_send_code:
                mFragment.bindPhone(phone,verifyCode);
                break;
            case R.id.tv_submit://绑定手机号
                mFragment.bindPhone(phone,verifyCode);
                break;
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_user_bind_phone;
    }
}
