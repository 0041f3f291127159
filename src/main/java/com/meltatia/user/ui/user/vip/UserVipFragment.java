/*
 * Fetches the current user's info from the network and hands the JSON to the base class. Its
 * delegate, UserVipDelegate, then chooses which VIP page to show.
 */
package com.meltatia.user.ui.user.vip;

import com.core.base.fragment.NetworkSingleFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.UserEntity;
import com.meltatia.user.model.NetRequest;

/**
 * 我的vip专属服务
 */
public class UserVipFragment extends NetworkSingleFragment<UserVipDelegate> {

    @Override
    protected Class<UserVipDelegate> getDelegateClass() {
        return UserVipDelegate.class;
    }

    public static UserVipFragment newInstance(){
        return new UserVipFragment();
    }

    @Override
    protected void initRequestParam() {

    }

    @Override
    public void requestNetData() {
        // The request's disposable is stored in mDisposable. Only success is overridden here, so
        // this callback gives no failure handling of its own.
        mDisposable = NetRequest.getInstance().userInfoApi(new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject entity) {
                MyLog.e("获取用户信息", entity.toString());
                setViewData(entity, UserEntity.class);
            }
        });
    }
}
