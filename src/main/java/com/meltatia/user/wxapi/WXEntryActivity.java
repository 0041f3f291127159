/*
 * Receives WeChat login and share callbacks. onCreate and onNewIntent pass the intent to the
 * app-wide wx_api, which calls back onReq or onResp on this activity. On login success, the code
 * goes to a Handler registered through setHandler as message what=1; on share success, what=2 is
 * sent with no payload. A denied or cancelled result just closes the screen. The handler is
 * static, so setHandler must run before a success result arrives.
 */
package com.meltatia.user.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.core.base.log.MyLog;
import com.meltatia.user.application.BaseApplication;
import com.meltatia.user.ui.base.BaseUserActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseUserActivity<WxEntryDelegate> implements IWXAPIEventHandler {
    /**
     * Static so a screen can register it before WeChat starts this activity; every instance posts
     * to it.
     */
    private static Handler mHandler;
    private Message msg;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reads the WeChat data in the intent and calls onReq or onResp synchronously
        // on this activity.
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
    public void initData() {

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when the existing instance is reused for a new WeChat callback, so that result is
        // dispatched too.
        BaseApplication.wx_api.handleIntent(intent, this);
        System.out.println("WXEntryActivity onNewIntent");
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Only these two request types are logged; any other request is ignored.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX: {
                MyLog.e("REQ", baseReq.toString());
            }
            break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX: {
                MyLog.e("REQ", baseReq.toString());
            }
            break;

        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // The cast holds because the type is COMMAND_SENDAUTH; code is the
                    // authorization code from the WeChat login.
                    String code = ((SendAuth.Resp) baseResp).code;
                    msg = Message.obtain();
                    // what=1 marks a login result carrying the code; share success uses what=2 so
                    // one handler can tell them apart.
                    msg.what = 1;
                    msg.obj = code;
                    mHandler.sendMessage(msg);

                    finish();
                    break;
            }
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    msg = Message.obtain();
                    // A bare signal: msg.obj stays unset because a share result has no data to
                    // pass on.
                    msg.what = 2;

                    mHandler.sendMessage(msg);
                    finish();
                    break;
            }
        }
    }

    public static void setHandler(Handler handler) {
        mHandler = handler;
    }
}
