/*
 * Frames the register and forgot-password flow: it sets the title from RegisterFragment's type,
 * hosts the child fragments in fl_register, and handles the back arrow. The verify step is loaded
 * as the root child and PasswordFragment is pushed above it, so the child back stack decides what
 * back does.
 */
package com.meltatia.user.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.base.delegate.BaseAppDelegate;
import com.google.gson.JsonObject;
import com.meltatia.user.R;

public class RegisterDelegate extends BaseAppDelegate<JsonObject> {
    private RegisterFragment mFragment;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (RegisterFragment) getFragment();
    }

    public void setOnLoadingFragment(RegisterFragment fragment, int type) {
        // Called from RegisterFragment.initData; the verify child gets the same type.
        fragment.loadRootFragment(R.id.fl_register, RegisterVerifyFragment.newInstance(type));
    }

    @Override
    public void initWidget() {
        TextView titleView = get(R.id.tv_top_title);
        // Any other type value leaves the layout's own title in place.
        if (mFragment.getType() == 0) {
            titleView.setText("注册账号");
        } else if (mFragment.getType() == 1) {
            titleView.setText("忘记密码");
        }

        get(R.id.iv_back).setOnClickListener(view -> {
            // More than one entry means PasswordFragment sits above the verify step, and popping
            // it returns there; otherwise the whole RegisterFragment is popped back to sign-in.
            if (mFragment.getChildFragmentManager().getBackStackEntryCount() > 1) {
                PasswordFragment passwordFragment = mFragment.findChildFragment(PasswordFragment.class);
                passwordFragment.pop();
            } else {
                mFragment.pop();
            }
        });
    }
}
