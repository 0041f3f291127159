/*
 * Pages the followed-doctor list. Each requestNetData(page) call fetches that page and hands the
 * JSON, parsed as DoctorListEntity, to setAdapterData with the same page number.
 */
package com.meltatia.user.ui.user;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.DoctorListEntity;
import com.meltatia.user.model.NetRequest;

public class UserFollowFragment extends NetworkListViewFragment<UserFollowDelegate> {

    @Override
    protected Class<UserFollowDelegate> getDelegateClass() {
        return UserFollowDelegate.class;
    }

    public static UserFollowFragment newInstance() {
        return new UserFollowFragment();
    }

    @Override
    protected void initRequestParam() {
        setRegisterLoadSir(false);
    }

    @Override
    public void requestNetData(int page) {
        // page is passed to both the request and setAdapterData so that results are matched to the
        // page requested, and the second argument is fixed at 1.
        mDisposable = NetRequest.getInstance().followListApi(page, 1, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject object) {
                MyLog.e("我的关注列表", object.toString());
                setAdapterData(page, object, DoctorListEntity.class);
            }
        });
    }

}
