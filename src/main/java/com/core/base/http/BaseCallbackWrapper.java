/*
 * Default Callback that shows failure messages as a toast, logs errors, and ignores success and
 * completion, so subclasses override only what they need.
 */
package com.core.base.http;

import com.core.base.log.MyLog;
import com.core.base.utils.SharedPreUtils;
import com.core.base.utils.UIUtils;

/**
 * 实现了部分方法
 */
public class BaseCallbackWrapper<T> implements Callback<T> {
    @Override
    public void onSuccess(T data) {

    }

    @Override
    public void onFailure(String msg) {
        UIUtils.showToastSafe(msg);
    }

    @Override
    public void onError(String msg) {
        MyLog.e("error",msg.toString());
    }

    @Override
    public void onComplete() {

    }

    public void userNotLoginState(Class loginClass) {
        // Clears the stored account, tells the user the login has expired, and opens the given
        // login screen.
        SharedPreUtils.deleteAccountInfo();
        UIUtils.showToastSafe("您的登录信息已过期，请重新登录");
        UIUtils.startActivity(loginClass);
    }
}
