/*
 * Runs the payment-method screen for PayWayFragment. The user chooses between the coupon row
 * (payType 1) and the wx row (payType 2), and the pay button hands payType to the fragment.
 * Picking the coupon row also opens CouponsPayFragment for a result with request code 200, passing
 * the fragment's type and cost so the picker can check coupons. The check boxes are set from the
 * tapped row, so only one is ticked.
 */
package com.meltatia.user.ui.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.core.base.delegate.BaseAppDelegate;
import com.google.gson.JsonObject;
import com.meltatia.user.R;

public class PayWayDelegate extends BaseAppDelegate<JsonObject> implements View.OnClickListener{
    private PayWayFragment mFragment;
    private CheckBox mCouponsView,mWxView;
    /**
     * Defaults to 1, so pressing pay without tapping a row takes the coupon path.
     */
    private int payType=1;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment=(PayWayFragment) getFragment();
    }

    @Override
    public void initWidget() {
        TextView tv_top_title=get(R.id.tv_top_title);
        if (mFragment.getType()==1) {
            tv_top_title.setText("图文问诊");
        }else if (mFragment.getType()==2) {
            tv_top_title.setText("电话预约");
        }else if (mFragment.getType()==3) {
            tv_top_title.setText("视频预约");
        }

        mCouponsView=get(R.id.cb_coupons);
        mWxView=get(R.id.cb_wx);

        setOnClickListener(this,R.id.iv_back,R.id.coupons_view,R.id.wx_view,R.id.btn_pay);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_pay_way;
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.iv_back){
            mFragment.pop();
        }else if(id==R.id.coupons_view){
            payType=1;
            setCheckBox(true,false);
            mFragment.startForResult(CouponsPayFragment.newInstance(mFragment.getType(),mFragment.getCost()),200);
        }else if(id==R.id.wx_view){
            payType=2;
            setCheckBox(false,true);
        }else if(id==R.id.btn_pay){
            // Type 1 goes through payAdvisory; every other type, including 2 and 3, goes through
            // payYy.
            if(mFragment.getType()==1){
                mFragment.payAdvisory(payType);
            }else{
                mFragment.payYy(payType);
            }
        }else{
            payType =1;
        }
    }

    private void setCheckBox(boolean couponsCheck,boolean wxCheck)
    {
        mCouponsView.setChecked(couponsCheck);
        mWxView.setChecked(wxCheck);
    }
}
