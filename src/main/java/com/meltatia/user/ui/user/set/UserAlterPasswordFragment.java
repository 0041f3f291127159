/*
 * Validates a new password pair from UserAlterPasswordDelegate and sends it to the server. On
 * success, the server's message field is shown as a toast.
 */
package com.meltatia.user.ui.user.set;

import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.JsonUtil;
import com.core.base.utils.StringUtils;
import com.core.base.utils.UIUtils;
import com.google.gson.JsonObject;
import com.meltatia.user.model.NetRequest;
import com.meltatia.user.ui.base.BaseUserFragment;

public class UserAlterPasswordFragment extends BaseUserFragment<UserAlterPasswordDelegate> {

    public static UserAlterPasswordFragment newInstance() {
        return new UserAlterPasswordFragment();
    }

    @Override
    protected Class<UserAlterPasswordDelegate> getDelegateClass() {
        return UserAlterPasswordDelegate.class;
    }

    @Override
    public void initData() {

    }

    /**
     * Only the first field is sent; the second is used only for the match check. Example:
     * "abc"/"abc" passes and "abc"/"abd" stops with the mismatch toast. If both are empty, the
     * empty-password toast shows. If only one is empty, equals fails, so the mismatch toast shows
     * instead.
     */
    public void updatePasswordApi(String newPassword, String verifyPassword) {

        if (StringUtils.isEmpty(newPassword)&& StringUtils.isEmpty(verifyPassword)){
            UIUtils.showToastSafe("密码不能为空");
            return;
        }else if(!newPassword.equals(verifyPassword)){
            UIUtils.showToastSafe("两次密码输入不一致");
            return;
        }
        // The subscription is stored in the inherited mDisposable, replacing any handle stored
        // there before.
        mDisposable = NetRequest.getInstance().updatePasswordApi(newPassword, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject t) {
                MyLog.e("修改密码",t.toString());
                String msg = JsonUtil.getMsg(t.toString(), "message");
                UIUtils.showToastSafe(msg);
            }
        });
    }
}
