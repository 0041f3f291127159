/*
 * Loads pages of appointment records for one id and sends a cancel update for a single
 * appointment. requestNetData builds the request JSON from mId and the fixed value 2 on every
 * call, and setAdapterData parses the reply into YyListEntity rows. cancelYy is called from the
 * delegate's confirm dialog and, on success, calls the delegate's renewalState for the same
 * position.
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

public class PhoneAdvisoryFragment extends NetworkListViewFragment<PhoneAdvisoryDelegate> {
    private int mId;


    @Override
    public void requestNetData(int page) {
        String paramJson = ApiRequestParam.yyAdvisoryParam(mId,2);
        mDisposable = NetRequest.getInstance().appointmentLisApi(page,
                ApiRequestParam.toMap(paramJson),
                new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        MyLog.e("电话问诊咨询",data.toString());
                        setAdapterData(page,data,YyListEntity.class);
                    }
                });
    }

    @Override
    protected void initRequestParam() {
        // A missing id argument falls back to 0; unlike CommonAdvisoryFragment, no JSON is cached
        // here because requestNetData builds it for each page.
        mId = getArguments().getInt("id",0);
    }

    @Override
    protected Class<PhoneAdvisoryDelegate> getDelegateClass() {
        return PhoneAdvisoryDelegate.class;
    }



    public static PhoneAdvisoryFragment newInstance(int id) {
        PhoneAdvisoryFragment fragment = new PhoneAdvisoryFragment();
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
                        // The row changes on screen only when the update succeeds; position is the
                        // one captured when the dialog was opened.
                        viewDelegate.renewalState(position);
                    }
                });
    }
}
