/*
 * Shows the user's coupons as a paged network list. The base fragment asks for each page through
 * requestNetData. The JSON response is logged and handed to setAdapterData with CouponsEntity as
 * the item type, and UserCouponsDelegate displays the list.
 */
package com.meltatia.user.ui.user.coupons;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.CouponsEntity;
import com.meltatia.user.model.NetRequest;

public class UserCouponsFragment extends NetworkListViewFragment<UserCouponsDelegate> {

    public static UserCouponsFragment newInstance() {
        return new UserCouponsFragment();
    }

    @Override
    protected Class<UserCouponsDelegate> getDelegateClass() {
        return UserCouponsDelegate.class;
    }

    @Override
    protected void initRequestParam() {
        // Turns off the base class's LoadSir registration for this list. No request parameters are
        // set here.
        setRegisterLoadSir(false);
    }

    @Override
    public void requestNetData(final int page) {
        // page is final so the callback can pass the same page number to setAdapterData along with
        // the response.
        NetRequest.getInstance().userCouponsApi(page, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject t) {
                MyLog.e("我的优惠券",t.toString());
                setAdapterData(page,t,CouponsEntity.class);
            }
        });
    }
}
