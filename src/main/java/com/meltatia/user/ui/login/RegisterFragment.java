/*
 * Reads the flow type from its arguments, and in initData has the delegate load
 * RegisterVerifyFragment with the same value as its root child; getType lets the delegate choose
 * the title.
 */
package com.meltatia.user.ui.login;

import android.os.Bundle;

import com.meltatia.user.ui.base.BaseUserFragment;

public class RegisterFragment extends BaseUserFragment<RegisterDelegate> {
    private int type;//0-注册 1-忘记密码

    @Override
    protected Class<RegisterDelegate> getDelegateClass() {
        return RegisterDelegate.class;
    }

    public static RegisterFragment newInstance(int type) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        type = getArguments().getInt("type", 0);
        viewDelegate.setOnLoadingFragment(this, type);
    }

    public int getType() {
        return type;
    }
}
