/*
 * Drives payment for a consultation or an appointment described by the JSON string in its
 * arguments. Pressing pay sends that JSON as request parameters plus pay_type, to the question API
 * for type 1 and to the appointment API otherwise. With payType 1, the coupon id from the picker
 * is required and no order is made. Any other payType creates an order, and the order reply is
 * turned into a PayReq and sent through BaseApplication.wx_api. The payment result comes back
 * through mHandler, which initData registers with WXPayEntryActivity.
 */
package com.meltatia.user.ui.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.core.base.fragment.BaseFragment;
import com.core.base.global.AppManager;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.JsonUtil;
import com.core.base.utils.UIUtils;
import com.google.gson.JsonObject;
import com.meltatia.user.application.BaseApplication;
import com.meltatia.user.entity.AdvisoryEntity;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.model.NetRequest;
import com.meltatia.user.ui.advisory.AdvisoryDetailsFragment;
import com.meltatia.user.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

public class PayWayFragment extends BaseFragment<PayWayDelegate>{
    /**
     * mPayTargetId is the chosen coupon id; 0 means no coupon has come back from the picker yet.
     */
    private int mType,mPayTargetId;
    private String mJson;
    /**
     * Set by pay on success and read later by mHandler for type 1 to open the details page.
     */
    private AdvisoryEntity mItem;

    @Override
    public void initData() {
        mType = getArguments().getInt("type",0);
        mJson = getArguments().getString("json","");
        WXPayEntryActivity.setHandler(mHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A result that comes after the screen has closed no longer reaches this fragment.
        WXPayEntryActivity.setHandler(null);
    }

    @Override
    protected Class<PayWayDelegate> getDelegateClass() {
        return PayWayDelegate.class;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Both codes must be 200: the request code the delegate used in startForResult and the
        // result code the coupon picker sets on confirm.
        if(requestCode==200&&resultCode==200){
            if(data!=null){
                // A missing coupons_id reads as 0, which pay and payYy treat as no coupon chosen.
                mPayTargetId=data.getInt("coupons_id");
            }
        }
    }

    public static PayWayFragment newInstance(int type, String json)
    {
        PayWayFragment payWayFragment=new PayWayFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        bundle.putString("json",json);
        payWayFragment.setArguments(bundle);

        return payWayFragment;
    }

    public void payAdvisory(int payType)
    {
        pay(payType);
    }

    public void payYy(int payType)
    {
        Map<String,String> params= ApiRequestParam.toMap(mJson);
        params.put("pay_type",String.valueOf(payType));

        // With payType 1 the request is sent only if a coupon id is set, and that id goes in as
        // pay_target_id.
        if(payType==1){
            if(payType==0||mPayTargetId==0){
                UIUtils.showToastSafe("请选择抵扣优惠券");
                return;
            }else{
                params.put("pay_target_id",String.valueOf(mPayTargetId));
            }
        }

        mDisposable= NetRequest.getInstance().appointmentApi(params, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                MyLog.e("预约信息",jsonObject.toString());
                AdvisoryEntity item= JsonUtil.getResult(jsonObject.toString(),AdvisoryEntity.class).getResultData();

                if (payType==1) {
                    UIUtils.showToastSafe("预约信息已提交，请等待医生回复");
                    finish();
                }else{
                    // Without a coupon, the order is made from the appointment id and its
                    // doctorId.
                    createOrder(item.id,item.doctorId);
                }
            }
        });
    }

    private void pay(int payType)
    {
        Map<String,String> params=ApiRequestParam.toMap(mJson);
        params.put("pay_type",String.valueOf(payType));

        if(payType==1){
            if(payType==0||mPayTargetId==0){
                UIUtils.showToastSafe("请选择抵扣优惠券");
                return;
            }else{
                params.put("pay_target_id",String.valueOf(mPayTargetId));
            }
        }

        mDisposable= NetRequest.getInstance().addQuestionApi(params, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                MyLog.e("添加咨询问题",jsonObject.toString());
                mItem= JsonUtil.getResult(jsonObject.toString(),AdvisoryEntity.class).getResultData();

                // A coupon-paid question opens its details page at once. Otherwise the order uses
                // the question id and replyId, and the details page opens only after the payment
                // result reaches mHandler.
                if (payType==1) {
                    start(AdvisoryDetailsFragment.newInstance(mItem.type,mItem.id,mItem.replyId));
                }else{
                    createOrder(mItem.id,mItem.replyId);
                }
            }
        });
    }

    private void createOrder(int id,int replyID)
    {
        // kind starts from the JSON's kind and is then overridden by type: 1 gives 1, 3 gives 5,
        // and 2 adds one to the JSON value, so a JSON kind of 2 becomes 3. Any other type sends
        // the JSON value unchanged.
        int kind = JsonUtil.getMsgInt(mJson,"kind");
        if (mType==1){
            kind = 1;
        }else if (mType==2){
            kind = kind+1;
        }else if (mType==3){
            kind = 5;
        }

        NetRequest.getInstance().orderApi(kind, id, replyID, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                MyLog.e("订单数据",jsonObject.toString());
                onPaySucceed(jsonObject);
            }
        });
    }

    /**
     * 支付结果回调
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1 :{
                    // msg.obj must hold an Integer result code, which the cast unboxes. Code 0 is
                    // handled as success, -2 as cancelled and anything else as failure.
                    int code = (int) msg.obj;
                    if(code==0){
                        // This screen is closed before the details page is started; for type 1,
                        // mItem must already have been set by pay.
                        finish();
                        if (mType==1){
                            UIUtils.showToastSafe("支付成功");
                            start(AdvisoryDetailsFragment.newInstance(mItem.type,mItem.id,mItem.replyId));
                        }else{
                            UIUtils.showToastSafe("预约信息已提交，请等待医生回复");
                        }
                    }else if(code==-2){
                        UIUtils.showToastSafe("支付取消");
                    }else {
                        UIUtils.showToastSafe("支付失败");
                    }
                    break;
                }
                default:{
                    // Any message whose what is not 1 closes WXPayEntryActivity and leaves this
                    // screen as it is.
                    AppManager.getAppManager().finishActivity(WXPayEntryActivity.class);
                    break;
                }
            }
        }
    };

    /**
     * 订单生成后调起微信支付
     */
    public void onPaySucceed(JsonObject jsonObject){
        MyLog.e("生成订单返回的支付数据",jsonObject.toString());

        // The payment fields are read from the data member of the order reply.
        String data=JsonUtil.getMsg(jsonObject.toString(),"data");
        PayReq req = new PayReq();
        req.appId = JsonUtil.getMsg(data,"appid");			// 调起支付的AppId
        req.partnerId = JsonUtil.getMsg(data,"partnerid");  // 微信支付分配的商户号
        req.prepayId = JsonUtil.getMsg(data,"prepayid");  // 微信返回的支付交易会话ID
        req.packageValue = JsonUtil.getMsg(data,"package");
        req.nonceStr = JsonUtil.getMsg(data, "noncestr"); // 随机字符串
        req.timeStamp = JsonUtil.getMsg(data,"timestamp"); // 时间戳

        req.sign = JsonUtil.getMsg(data,"sign");	// 签名
        BaseApplication.wx_api.sendReq(req);	//调取微信API接口
    }

    public int getType()
    {
        return mType;
    }

    public double getCost()
    {
        // cost is read from the arguments' JSON on each call; a value that is not a number makes
        // parseDouble throw.
        return Double.parseDouble(JsonUtil.getMsg(mJson,"cost"));
    }
}
