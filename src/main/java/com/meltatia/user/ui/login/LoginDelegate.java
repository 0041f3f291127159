/*
 * Drives the sign-in screen: it binds the account, password, phone and code fields, switches
 * between the account and SMS forms, and forwards each tap to the owning LoginFragment, which
 * validates the input and makes the network calls. loginType holds the active form. It starts at 1
 * in create and is changed only by the two tab taps. Both the send-code and login buttons pass it
 * on, so the form shown and the request built stay in step. Views are looked up in initWidget, so
 * onClick relies on that having run first.
 */
package com.meltatia.user.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.core.base.delegate.BaseAppDelegate;
import com.google.gson.JsonObject;
import com.meltatia.user.R;

/**
 * 描述：登录
 */
public class LoginDelegate extends BaseAppDelegate<JsonObject> implements View.OnClickListener {
    /**
     * Both field pairs exist at the same time; only visibility decides which pair the user sees
     * and which pair onClick reads.
     */
    private EditText mAccountView, mPasswordView, mPhoneView, mCodeView;
    private View mAccountLineView, mSmsLineView;
    private LoginFragment mFragment;
    /**
     * Only 1 and 2 are ever set here; WeChat login goes through wxLogin, which supplies its own
     * type value.
     */
    private int loginType;//1-账号登录 2-手机验证码登录 3-微信登录

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // The cast assumes this delegate is hosted only by LoginFragment, which names it in
        // getDelegateClass; any other host throws ClassCastException here.
        mFragment = (LoginFragment) getFragment();
        // Reset on every create, so a recreated view always starts with the account-login type.
        loginType = 1;
    }

    @Override
    public void initWidget() {
        ((TextView) get(R.id.tv_top_title)).setText("登录");

        mAccountView = get(R.id.et_account);
        mPasswordView = get(R.id.et_password);

        mPhoneView = get(R.id.et_phone);
        mCodeView = get(R.id.et_code);

        mAccountLineView = get(R.id.account_line);
        mSmsLineView = get(R.id.sms_line);

        // One listener serves all eight ids, and onClick dispatches on the view id.
        setOnClickListener(this, R.id.iv_back, R.id.tv_account_login, R.id.tv_sms_login,
                R.id.tv_send_code, R.id.tv_register, R.id.tv_update_password, R.id.tv_login,
                R.id.tv_wx_login);
    }

    @Override
    public void onClick(View view) {
        String account, password, phone, code;
        switch (view.getId()) {
            case R.id.iv_back:
                mFragment.finish();
                break;
            case R.id.tv_account_login:
                loginType = 1;
                // Account tab: the account underline and form become visible and the SMS ones
                // invisible; INVISIBLE keeps their layout space, so the screen does not shift.
                setIndicatorAndLoginView(View.VISIBLE, View.INVISIBLE);
                break;
            case R.id.tv_sms_login:
                loginType = 2;
                setIndicatorAndLoginView(View.INVISIBLE, View.VISIBLE);
                break;
            case R.id.tv_register:
                // RegisterFragment type 0 opens registration; the forgot-password entry below
                // passes 1.
                mFragment.start(RegisterFragment.newInstance(0));
                break;
            case R.id.tv_send_code:
                phone = mPhoneView.getText().toString();
                // The current loginType is passed along, so tapping send while the account form is
                // active sends 1.
                mFragment.sendCode(loginType, phone);
                break;
            case R.id.tv_update_password:
                mFragment.start(RegisterFragment.newInstance(1));
                break;
            case R.id.tv_wx_login:
                mFragment.wxLogin();
                break;
            case R.id.tv_login:
                // Any loginType other than 1 or 2 makes the login tap do nothing.
                if (loginType == 1) {
                    account = mAccountView.getText().toString();
                    password = mPasswordView.getText().toString();
                    mFragment.accountLogin(loginType,account,password);
                } else if (loginType == 2) {
                    phone = mPhoneView.getText().toString();
                    code = mCodeView.getText().toString();
                    mFragment.smsLogin(loginType, phone, code);
                }
                break;
        }
    }


    /**
     * 设置导航下标和视图
     **/
    private void setIndicatorAndLoginView(int accountLineVisibility, int smsLineVisibility) {
        // Only accountLineVisibility decides which form shows: VISIBLE shows account_login and
        // hides sms_login, and any other value does the reverse. Callers therefore pass opposite
        // values for the two arguments.
        mAccountLineView.setVisibility(accountLineVisibility);
        mSmsLineView.setVisibility(smsLineVisibility);
        if (accountLineVisibility == View.VISIBLE) {
            get(R.id.account_login).setVisibility(View.VISIBLE);
            get(R.id.sms_login).setVisibility(View.INVISIBLE);
        } else {
            get(R.id.account_login).setVisibility(View.INVISIBLE);
            get(R.id.sms_login).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the send-code button to LoginFragment so it can run the countdown after a code
     * request.
     */
    public TextView getCodeView() {
        return get(R.id.tv_send_code);
    }
}
