/*
 * Loads the current user's coupons for the picker one page at a time. It also holds the service
 * type and the cost that the picker compares each coupon against. Both come from the argument
 * bundle written by newInstance and are read in initRequestParam, defaulting to 0 when missing.
 */
package com.meltatia.user.ui.pay;

import android.os.Bundle;

import com.core.base.fragment.NetworkListLazyFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.SharedPreUtils;
import com.core.base.utils.StringUtils;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.CouponsEntity;
import com.meltatia.user.model.NetRequest;

public class CouponsPayFragment extends NetworkListLazyFragment<CouponsPayDelegate>{
    private int mType;
    private double mCost;
    private String mToken;

    @Override
    public void requestNetData(int page) {
        // Without a stored token no request is sent at all, so the list keeps whatever it already
        // shows.
        mToken = SharedPreUtils.getString("TOKEN","");
        if(StringUtils.isEmpty(mToken)){
            return;
        }

        // Only the page number is passed here; no page size is sent.
        mDisposable=NetRequest.getInstance().userCouponsApi(page, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                MyLog.e("优惠券信息",jsonObject.toString());
                setAdapterData(page,jsonObject, CouponsEntity.class);
            }
        });
    }

    @Override
    protected void initRequestParam() {
        setRegisterLoadSir(false);
        mType=getArguments().getInt("type",0);
        mCost=getArguments().getDouble("cost",0);
    }

    @Override
    protected Class<CouponsPayDelegate> getDelegateClass() {
        return CouponsPayDelegate.class;
    }

    public static CouponsPayFragment newInstance(int type,double cost)
    {
        CouponsPayFragment couponsPayFragment=new CouponsPayFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        bundle.putDouble("cost",cost);
        couponsPayFragment.setArguments(bundle);

        return couponsPayFragment;
    }

    public int getType()
    {
        return mType;
    }

    public double getCost()
    {
        return mCost;
    }
}
