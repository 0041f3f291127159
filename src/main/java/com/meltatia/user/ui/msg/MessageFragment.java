/*
 * Fetches the notification list one page at a time and passes each JSON reply to the base list
 * fragment, which fills the adapter that MessageDelegate builds.
 */
package com.meltatia.user.ui.msg;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.MessageEntity;
import com.meltatia.user.global.Constant;
import com.meltatia.user.model.NetRequest;

public class MessageFragment extends NetworkListViewFragment<MessageDelegate>{

    @Override
    public void requestNetData(int page) {
        // Each request asks for Constant.PAGE_SIZE rows of the given page, and the subscription is
        // kept in mDisposable. On success, the same page number goes to setAdapterData together
        // with the MessageEntity class.
        mDisposable=NetRequest.getInstance().messageListApi(page,Constant.PAGE_SIZE, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                MyLog.e("通知列表",jsonObject.toString());
                setAdapterData(page,jsonObject, MessageEntity.class);
            }
        });
    }

    @Override
    protected void initRequestParam() {
        setRegisterLoadSir(false);
    }

    @Override
    protected Class<MessageDelegate> getDelegateClass() {
        return MessageDelegate.class;
    }

    public static MessageFragment newInstance()
    {
        return new MessageFragment();
    }
}
