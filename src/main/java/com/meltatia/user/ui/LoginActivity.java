/*
 * Opens the login screen: newInstance passes an int type extra, init reads it with 0 as the
 * fallback, and initData picks a LoginFragment that LoginDelegate loads into fl_root. Both
 * branches build the same fragment type.
 */
package com.meltatia.user.ui;

import android.content.Intent;

import com.core.base.fragment.BaseFragment;
import com.core.base.global.AppManager;
import com.core.base.utils.UIUtils;
import com.meltatia.user.ui.base.BaseUserActivity;
import com.meltatia.user.ui.login.LoginFragment;

/**
 * 登录
 */

public class LoginActivity extends BaseUserActivity<LoginDelegate> {

    public static final int LOGIN_TYPE = 1; // 登录 token 过期

    private BaseFragment fragment;

    private int mType;

    @Override
    protected void init() {

        mType = getIntent().getIntExtra("type",0);
    }

    @Override
    protected void initData() {

        if (mType != LOGIN_TYPE){

            fragment = LoginFragment.newInstance();
        }else {

            fragment = LoginFragment.newInstance();
        }

        viewDelegate.onLoadingFragment(fragment);
    }

    @Override
    protected Class<LoginDelegate> getDelegateClass() {
        return LoginDelegate.class;
    }

    /**
     * Starts from the activity AppManager reports as current; LOGIN_TYPE is the one value initData
     * compares against.
     */
    public static void newInstance(int type) {
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), LoginActivity.class);
        intent.putExtra("type", type);
        UIUtils.startActivity(intent);
    }
}
