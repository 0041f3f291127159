/*
 * Receives WeChat Pay results. The intent goes to wx_api, which calls onResp. For a pay response,
 * the raw errCode is sent as message what=1 to a statically registered handler, then the screen
 * closes. Requests from WeChat are ignored.
 */
package com.meltatia.user.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.meltatia.user.application.BaseApplication;
import com.meltatia.user.ui.base.BaseUserActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends BaseUserActivity<WxEntryDelegate> implements IWXAPIEventHandler{

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private static Handler mHandler;
	private Message msg;
	@SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	BaseApplication.wx_api.handleIntent(getIntent(), this);
    }

	@Override
    protected Class<WxEntryDelegate> getDelegateClass() {
        return WxEntryDelegate.class;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so getIntent returns the newest pay callback.
		setIntent(intent);
		BaseApplication.wx_api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@SuppressLint("LongLogTag")
	@Override
	public void onResp(BaseResp resp) {

		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			Log.d(TAG, "onPayFinish,errCode=" + resp.errCode);
			// errCode is forwarded unchanged, e.g. ERR_OK for success or ERR_USER_CANCEL, and the
			// receiving handler interprets it.
			int result = resp.errCode;

			msg = Message.obtain();
			msg.what = 1;
			msg.obj = result;
			// Dropped when no pay screen is open to take it.
			if (mHandler != null) {
				mHandler.sendMessage(msg);
			}
			// Closes whether or not a handler received the result.
			finish();
		}
	}
	public static void setHandler(Handler handler) {
		mHandler = handler;
	}
}
