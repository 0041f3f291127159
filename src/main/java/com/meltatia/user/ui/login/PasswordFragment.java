/*
 * Final step of registration and password reset. It receives type, phone and code from the verify
 * step, checks the two password entries, and calls the register or forgot-password API with the
 * stored phone and code. Type 0 registers and, on success, saves the returned token and closes the
 * activity. Type 1 resets the password and returns to the verify step through a fragment result.
 * initData must run before submitClick, because it fills the three fields from the arguments.
 */
package com.meltatia.user.ui.login;

import android.os.Bundle;

import com.core.base.global.AppManager;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.JsonUtil;
import com.core.base.utils.SharedPreUtils;
import com.core.base.utils.StringUtils;
import com.core.base.utils.UIUtils;
import com.google.gson.JsonObject;
import com.meltatia.user.model.NetRequest;
import com.meltatia.user.ui.base.BaseUserFragment;

public class PasswordFragment extends BaseUserFragment<PasswordDelegate> {
    private int type;
    private String phone;
    private String code;

    @Override
    protected Class<PasswordDelegate> getDelegateClass() {
        return PasswordDelegate.class;
    }

    /**
     * The values travel in the arguments so they survive recreation; initData reads them back with
     * defaults of 0 and empty strings.
     */
    public static PasswordFragment newInstance(int type, String phone, String code) {
        PasswordFragment fragment = new PasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("phone", phone);
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        type = getArguments().getInt("type", 0);
        phone = getArguments().getString("phone", "");
        code = getArguments().getString("code", "");
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back pops only this fragment, returning to the verify step inside RegisterFragment, and
        // consumes the event.
        pop();
        return true;
    }


    public void submitClick(String password, String affirmPassword) {
        // Empty is checked before matching, so two blank entries show the empty-password toast.
        if (StringUtils.isEmpty(password)) {
            UIUtils.showToastSafe("密码不能为空");
            return;
        }
        if (!password.equals(affirmPassword)) {
            UIUtils.showToastSafe("两次密码不一致，请重新输入");
            return;
        }
        // Type values other than 0 or 1 pass validation but send no request.
        switch (type) {
            case 0:
                register(password);
                break;
            case 1:
                forgetPassword(password);
                break;
        }
    }

    private void forgetPassword(String password) {
        // phone and code come from the arguments set by the verify step, not from fields on this
        // screen.
        NetRequest.getInstance().forgetPasswordApi(phone, code, password, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                MyLog.e("修改密码成功", jsonObject.toString());
                // Set before pop() so the verify step, which started this with request code 200,
                // receives it and returns to sign-in; no token is stored on this path.
                setFragmentResult(200, null);
                pop();
            }
        });
    }

    private void register(String password) {
        NetRequest.getInstance().registerApi(phone, code, password, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                // Uses the same token extraction and TOKEN key as LoginFragment.requestLogin, so a
                // new account is signed in at once.
                String data = JsonUtil.getMsg(jsonObject.toString(), "data");
                String token = JsonUtil.getMsg(data, "Authorization");
                SharedPreUtils.setString("TOKEN", token);
                AppManager.getAppManager().finishActivity();
            }
        });
    }
}
