/*
 * Checks a phone number, then sends it with a verification code to the bind-phone endpoint. The
 * server's message field is shown as a toast.
 */
package com.meltatia.user.ui.user.set;

import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.JsonUtil;
import com.core.base.utils.StringUtils;
import com.core.base.utils.UIUtils;
import com.core.base.utils.Util;
import com.google.gson.JsonObject;
import com.meltatia.user.model.NetRequest;
import com.meltatia.user.ui.base.BaseUserFragment;

public class UserBindPhoneFragment extends BaseUserFragment<UserBindPhoneDelegate> {

    public static UserBindPhoneFragment newInstance() {
        return new UserBindPhoneFragment();
    }

    @Override
    protected Class<UserBindPhoneDelegate> getDelegateClass() {
        return UserBindPhoneDelegate.class;
    }

    @Override
    public void initData() {

    }

    public void bindPhone(String phone, String verifyCode) {

        // isEmpty is tested first, so checkPhone never runs on an empty string. Either failure
        // shows the same toast and sends nothing. The verification code is not checked here and
        // may be empty.
        if (StringUtils.isEmpty(phone)
                || !Util.getInstance().checkPhone(phone)) {
            UIUtils.showToastSafe("手机号不正确");
            return;
        }
        // A fixed "phone" string is passed as the first argument of bindPhoneApi, ahead of the
        // number and code.
        mDisposable = NetRequest.getInstance().bindPhoneApi("phone", phone, verifyCode, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject t) {
                MyLog.e("获取绑定手机号验证码数据", t.toString());

                String msg = JsonUtil.getMsg(t.toString(), "message");
                UIUtils.showToastSafe(msg);
            }
        });

    }
}
