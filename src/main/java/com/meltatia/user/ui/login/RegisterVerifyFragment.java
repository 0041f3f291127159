/*
 * Requests verification codes for the register or reset flow and reacts to the result from
 * PasswordFragment. getVerificationCode checks the phone, then calls registerApi or
 * forgetPasswordApi with an empty code and password; the type from the arguments picks which one.
 * PasswordFragment later calls the same two APIs with all values filled. After either code request
 * completes, a countdown starts on the delegate's send button.
 */
package com.meltatia.user.ui.login;

import android.os.Bundle;

import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.StringUtils;
import com.core.base.utils.UIUtils;
import com.core.base.utils.Util;
import com.google.gson.JsonObject;
import com.meltatia.user.model.NetRequest;
import com.meltatia.user.ui.base.BaseUserFragment;
import com.meltatia.user.utils.SecurityCodeUtil;

public class RegisterVerifyFragment extends BaseUserFragment<RegisterVerifyDelegate> {
    private int type;//0-注册 1-忘记密码

    @Override
    protected Class<RegisterVerifyDelegate> getDelegateClass() {
        return RegisterVerifyDelegate.class;
    }

    public static RegisterVerifyFragment newInstance(int type) {
        RegisterVerifyFragment fragment = new RegisterVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        type = getArguments().getInt("type", 0);
    }

    public int getType() {
        return type;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // The cast below requires this fragment to be a child of RegisterFragment, which is how
        // RegisterDelegate.setOnLoadingFragment loads it.
        super.onFragmentResult(requestCode, resultCode, data);
        // A reset password comes back as 200: close the forgot-password screen for sign-in.
        if (requestCode == 200 && resultCode == 200) {
            ((RegisterFragment) getParentFragment()).pop();
        }
    }

    public void getVerificationCode(String phone) {
        if (StringUtils.isEmpty(phone) || !Util.getInstance().checkPhone(phone)) {
            UIUtils.showToastSafe("手机号不正确");
            return;
        }
        // Any type other than 0 takes the reset path, whereas PasswordFragment acts only on 0 or
        // 1.
        if (type == 0) {
            registerAccount(phone);
        } else {
            forgetPassword(phone);
        }
    }

    private void registerAccount(String phone) {
        // An empty code and password make this the code request; PasswordFragment.register calls
        // the same API with all three values filled.
        NetRequest.getInstance().registerApi(phone, "", "", new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                MyLog.e("用户注册获取验证码", jsonObject.toString());
            }

            @Override
            public void onComplete() {
                // Same countdown as on the sign-in screen, started from onComplete and bound to
                // this fragment's own send button.
                new SecurityCodeUtil(mContext, 60 * 1000L, 1L, viewDelegate.getCodeView()).start();
            }
        });
    }


    private void forgetPassword(String phone) {
        NetRequest.getInstance().forgetPasswordApi(phone, "", "", new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                MyLog.e("忘记密码获取验证码", jsonObject.toString());
            }

            @Override
            public void onComplete() {
                new SecurityCodeUtil(mContext, 60 * 1000L, 1L, viewDelegate.getCodeView()).start();
            }
        });
    }
}
