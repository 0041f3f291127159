/*
 * Loads pages of the user's appointments for one id and sends the cancel updates chosen in
 * UserYuYueDelegate. requestNetData builds its JSON from mId on each page and passes the reply to
 * setAdapterData as YyListEntity rows. cancelYy posts the new status and, on success, has the
 * delegate mark the row at the given position.
 */
package com.meltatia.user.ui.user.advisory;

import android.os.Bundle;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.YyListEntity;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.model.NetRequest;

public class UserYuYueFragment extends NetworkListViewFragment<UserYuYueDelegate> {
    private int mId;

    @Override
    public void requestNetData(int page) {
        String paramJson = ApiRequestParam.yyListParam(mId);
        mDisposable = NetRequest.getInstance().appointmentLisApi(page,
                ApiRequestParam.toMap(paramJson),
                new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        MyLog.e("预约列表",data.toString());
                        setAdapterData(page,data,YyListEntity.class);
                    }
                });
    }

    @Override
    protected void initRequestParam() {
        // LoadSir registration is switched off for this list, while PhoneAdvisoryFragment and
        // CommonAdvisoryFragment leave it unchanged.
        setRegisterLoadSir(false);
        // A missing id argument falls back to 0.
        mId = getArguments().getInt("id",0);
    }

    @Override
    protected Class<UserYuYueDelegate> getDelegateClass() {
        return UserYuYueDelegate.class;
    }



    public static UserYuYueFragment newInstance(int id) {
        UserYuYueFragment fragment = new UserYuYueFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void cancelYy(int id,int status,int position){
        NetRequest.getInstance().updateAppointmentApi(id,status,
                new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        viewDelegate.renewalState(position);
                    }
                });
    }
}
