/*
 * Binds the password and confirm-password fields and, on the submit tap, passes both raw strings
 * to PasswordFragment.submitClick, which does all the validation.
 */
package com.meltatia.user.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import com.core.base.delegate.BaseAppDelegate;
import com.google.gson.JsonObject;
import com.meltatia.user.R;

public class PasswordDelegate extends BaseAppDelegate<JsonObject> {
    private EditText mPasswordView, mAffirmPasswordView;
    private PasswordFragment mFragment;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_password;
    }

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // The cast assumes this delegate is hosted only by PasswordFragment.
        mFragment = (PasswordFragment) getFragment();
    }

    @Override
    public void initWidget() {
        mPasswordView = get(R.id.et_password);
        mAffirmPasswordView = get(R.id.et_affirm_password);

        get(R.id.tv_submit).setOnClickListener(view -> {
            String password = mPasswordView.getText().toString();
            String affirmPassword = mAffirmPasswordView.getText().toString();
            mFragment.submitClick(password, affirmPassword);
        });
    }


}
