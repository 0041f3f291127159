/*
 * Lazily loaded host for the personal center. Each requestNetData rereads the stored token: with a
 * token it fetches the profile and passes it on as UserEntity, and without one it skips the
 * request and tells UserDelegate to stop refreshing. getToken exposes the token from that last
 * read, and UserDelegate uses it to decide whether a tap needs login.
 */
package com.meltatia.user.ui.user;

import com.core.base.fragment.NetworkLazyFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.SharedPreUtils;
import com.core.base.utils.StringUtils;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.UserEntity;
import com.meltatia.user.model.NetRequest;

public class UserFragment extends NetworkLazyFragment<UserDelegate> {

    private String mToken;

    @Override
    protected void initRequestParam() {
        setRegisterLoadSir(false);
    }

    @Override
    public void requestNetData() {
        mToken = SharedPreUtils.getString("TOKEN", "");
        if (!StringUtils.isEmpty(mToken)) {
            mDisposable = NetRequest.getInstance().userInfoApi(new BaseCallbackWrapper<JsonObject>() {
                @Override
                public void onSuccess(JsonObject object) {
                    MyLog.e("用户信息", object.toString());
                    setViewData(object, UserEntity.class);
                }
            });
        } else {
            // No request is made here, so the refresh indicator would otherwise stay on.
            viewDelegate.stopRefresh();
        }
    }

    @Override
    protected Class<UserDelegate> getDelegateClass() {
        return UserDelegate.class;
    }

    public static UserFragment newInstance() {
        return new UserFragment();
    }

    public String getToken() {
        // This is null until requestNetData has run once.
        return mToken;
    }

}
