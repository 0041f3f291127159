/*
 * Builds the change-password screen. After the base class creates the view, initWidget finds the
 * two password fields. On submit, both texts are passed unchecked to
 * UserAlterPasswordFragment.updatePasswordApi, which validates them and sends the request. The
 * back button pops this fragment.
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

public class UserAlterPasswordDelegate extends BaseAppDelegate<JsonObject> implements View.OnClickListener {

    private EditText mPasswordView;
    private EditText mVerifyPasswordView;
    private UserAlterPasswordFragment mFragment;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // Cast once here. The cast assumes the delegate is created only by
        // UserAlterPasswordFragment, which returns this class from getDelegateClass.
        mFragment = (UserAlterPasswordFragment) getFragment();
    }

    @Override
    public void initWidget() {
        TextView titleView = get(R.id.tv_top_title);
        titleView.setText("修改密码");
         mPasswordView = get(R.id.et_new_password);
         mVerifyPasswordView = get(R.id.et_verify_password);
        setOnClickListener(this,R.id.iv_back, R.id.tv_submit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                mFragment.pop();
                break;
            case R.id.tv_submit:
                // Both fields are read as raw text with no trimming, so leading or trailing spaces
                // count in the later comparison.
                String newPassword = mPasswordView.getText().toString();
                String verifyPassword = mVerifyPasswordView.getText().toString();
                mFragment.updatePasswordApi(newPassword, verifyPassword);
                break;
            default:
                break;
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_user_alter_password;
    }
}
