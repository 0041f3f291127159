/*
 * Holds the sign-in logic behind LoginDelegate. The delegate calls accountLogin, smsLogin,
 * sendCode or wxLogin. The first three check input locally, show a toast and stop at the first
 * failed check, then build a parameter map through ApiRequestParam. Every login path ends in
 * requestLogin, which on success stores the token from the response and closes activities. WeChat
 * login is asynchronous: wxLogin registers mHandler with WXEntryActivity, and the auth code comes
 * back as a message with what == 1.
 */
package com.meltatia.user.ui.login;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.core.base.global.AppManager;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.JsonUtil;
import com.core.base.utils.SharedPreUtils;
import com.core.base.utils.StringUtils;
import com.core.base.utils.UIUtils;
import com.core.base.utils.Util;
import com.google.gson.JsonObject;
import com.meltatia.user.application.BaseApplication;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.model.NetRequest;
import com.meltatia.user.ui.base.BaseUserFragment;
import com.meltatia.user.utils.SecurityCodeUtil;
import com.meltatia.user.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Map;

/**
 * 描述：登录
 */
public class LoginFragment extends BaseUserFragment<LoginDelegate> {
    @Override
    protected Class<LoginDelegate> getDelegateClass() {
        return LoginDelegate.class;
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void initData() {

    }

    /**
     * 账号密码登录
     **/
    public void accountLogin(int loginType,String account, String password) {
        // The empty check runs first, so a blank account gets the empty-field toast rather than
        // the phone-format one.
        if (StringUtils.isEmpty(account) || StringUtils.isEmpty(password)) {
            UIUtils.showToastSafe("账号密码不能为空");
            return;
        }
        // The account must pass the phone-number check, so only phone numbers are accepted as
        // accounts.
        if (!Util.getInstance().checkPhone(account)) {
            UIUtils.showToastSafe("请输入正确的手机号");
            return;
        }
        Map<String,String> map = ApiRequestParam.toMap(ApiRequestParam.accountLoginParam(loginType,account,password));
        requestLogin(map);
    }


    private void requestLogin(Map<String,String> map){
        // The returned Disposable is kept in mDisposable, which sendCode also writes, so a later
        // request replaces the earlier reference.
        mDisposable = NetRequest.getInstance().loginApi(map, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                // The token is read in two steps: the data field is taken as a string, then parsed
                // again for Authorization.
                String data = JsonUtil.getMsg(jsonObject.toString(),"data");
                String token = JsonUtil.getMsg(data,"Authorization");
                // Stored under TOKEN, the same key that PasswordFragment's register path writes.
                SharedPreUtils.setString("TOKEN",token);
                // Closes WXEntryActivity when it is open, then calls the no-argument
                // finishActivity to leave the sign-in flow.
                AppManager.getAppManager().finishActivity(WXEntryActivity.class);
                AppManager.getAppManager().finishActivity();
            }
        });
    }


    /**
     * 手机验证码登录
     **/
    public void smsLogin(int loginType,String phone, String code) {
        // The checks run in the same order as in accountLogin: empty fields first, then phone
        // format.
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(code)) {
            UIUtils.showToastSafe("手机号验证码不能为空");
            return;
        }
        if (!Util.getInstance().checkPhone(phone)) {
            UIUtils.showToastSafe("请输入正确的手机号");
            return;
        }
        Map<String,String> map = ApiRequestParam.toMap(ApiRequestParam.smsLoginParam(loginType,phone,code));
        requestLogin(map);
    }

    /**
     * @description 获取手机验证码
     */
    public void sendCode(int loginType,String phone) {
        if(StringUtils.isEmpty(phone)){
            UIUtils.showToastSafe("手机号不能为空");
            return;
        }
        if (!Util.getInstance().checkPhone(phone)) {
            UIUtils.showToastSafe("请输入正确的手机号");
            return;
        }
        // The code request reuses the SMS login parameters with an empty code and the same
        // loginApi endpoint. When the account tab is active, the loginType sent is 1.
        Map<String,String> map = ApiRequestParam.toMap(ApiRequestParam.smsLoginParam(loginType,phone,""));
        mDisposable = NetRequest.getInstance().loginApi(map, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                MyLog.e("获取验证码",jsonObject.toString());
            }

            @Override
            public void onComplete() {
                // The countdown starts in onComplete rather than onSuccess and goes through
                // viewDelegate, so the delegate's view must still exist when the request finishes.
                new SecurityCodeUtil(mContext,60 * 1000L,1L, viewDelegate.getCodeView()).start();
            }
        });
    }


    /**
     * 微信登录
     **/
    public void wxLogin() {
        // The handler is registered before the install check, so it is set even when no request is
        // sent.
        WXEntryActivity.setHandler(mHandler);
        if (!BaseApplication.wx_api.isWXAppInstalled()) {
            Toast.makeText(mContext, "请先安装微信", Toast.LENGTH_SHORT).show();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo requests the user-info scope; the SDK returns the state value with
            // the response.
            req.scope = "snsapi_userinfo";
            req.state = "lw_login";
            BaseApplication.wx_api.sendReq(req);
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is cast to String, so any other payload with what == 1 throws
            // ClassCastException.
            if (msg.what == 1) {
                String wxCode = (String) msg.obj;
                if (StringUtils.isEmpty(wxCode)) {
                    UIUtils.showToastSafe("微信登录失败");
                    return;
                }
                // Type 3 marks WeChat login, and the code goes through the same requestLogin as
                // the other two paths.
                Map<String,String> map = ApiRequestParam.toMap(ApiRequestParam.wxLoginParam(3,wxCode));
                requestLogin(map);
            }
        }
    };
}
