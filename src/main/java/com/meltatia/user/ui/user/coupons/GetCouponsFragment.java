/*
 * Pages the claimable coupons from couponListApi into the list and claims a single coupon when the
 * delegate reports a tap. List replies are parsed as CouponsEntity rows for the requested page. A
 * successful claim shows a toast. The back key closes this fragment.
 */
package com.meltatia.user.ui.user.coupons;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.UIUtils;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.CouponsEntity;
import com.meltatia.user.model.NetRequest;

/**
 * Description: 优惠券领取中心
 */

public class GetCouponsFragment
        extends NetworkListViewFragment<GetCouponsDelegate> {

    @Override
    public void requestNetData(int page) {
        // Stores the request handle in mDisposable, which getCouponsApi also writes to, so the
        // field holds only the latest handle.
        mDisposable = NetRequest.getInstance().couponListApi(page, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                MyLog.e("领劵中心列表",data.toString());
                setAdapterData(page,data, CouponsEntity.class);
            }
        });
    }


    @Override
    protected void initRequestParam() {

    }

    @Override
    protected Class<GetCouponsDelegate> getDelegateClass() {
        return GetCouponsDelegate.class;
    }

    public static GetCouponsFragment newInstance(){
        return new GetCouponsFragment();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Finishes this fragment and returns true, which marks the back press as handled.
        finish();
        return true;
    }

    /**
     * Called from the delegate with the tapped coupon's id.
     */
    public void getCouponsApi(int couponId){
        mDisposable = NetRequest.getInstance().getCouponsApi(couponId, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                MyLog.e("领取优惠券",data.toString());
                // Success only shows a toast. The list is not reloaded, so the tapped row stays as
                // it was.
                UIUtils.showToastSafe("领取优惠券成功");
            }
        });
    }
}
