/*
 * Posts a comment on an article and tells a listener to reload the comment list. onCreate
 * registers a RemarkRefreshBroadcast on the application context, with its listener taken from the
 * arguments. After a successful post, a broadcast with the matching action reaches that receiver,
 * and then the keyboard is closed. onDestroy unregisters the receiver, which pairs each
 * registration with one removal.
 */
package com.meltatia.user.ui.article;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.StringUtils;
import com.core.base.utils.UIUtils;
import com.google.gson.JsonObject;
import com.meltatia.user.broadcast.RemarkRefreshBroadcast;
import com.meltatia.user.global.Constant;
import com.meltatia.user.interfaces.RemarkRefreshInterfaces;
import com.meltatia.user.model.NetRequest;
import com.meltatia.user.ui.base.BaseUserFragment;

public class AVCommentSendFragment extends BaseUserFragment<AVCommentSendDelegate> {
    private int id;
    private IntentFilter mIntentFilter;
    private RemarkRefreshBroadcast mRemarkBroadcast;
    private RemarkRefreshInterfaces mInterfaces;

    @Override
    public void initData() {
        id = getArguments().getInt("id", 0);
        // The listener comes through the arguments as a Serializable. It is null if newInstance
        // was given null, and the receiver is then registered with no listener.
        mInterfaces = (RemarkRefreshInterfaces) getArguments().getSerializable("interfaces");
    }

    @Override
    protected Class<AVCommentSendDelegate> getDelegateClass() {
        return AVCommentSendDelegate.class;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRemarkBroadcast = new RemarkRefreshBroadcast();
        mIntentFilter = new IntentFilter();
        // The receiver's class name is used as the action, so only broadcasts built the same way
        // in sendRemark pass this filter.
        mIntentFilter.addAction(RemarkRefreshBroadcast.class.getName());
        mRemarkBroadcast.setListening(mInterfaces);

        // This registration stays active until the unregister call in onDestroy.
        getActivity().getApplicationContext()
                .registerReceiver(mRemarkBroadcast, mIntentFilter);
    }

    public static AVCommentSendFragment newInstance(int id, RemarkRefreshInterfaces interfaces) {
        AVCommentSendFragment fragment = new AVCommentSendFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putSerializable("interfaces", interfaces);
        fragment.setArguments(args);
        return fragment;
    }

    public void sendRemark(String content) {
        // Empty text only shows a toast, and no request is sent.
        if (StringUtils.isEmpty(content)) {
            UIUtils.showToastSafe("请输入评论内容");
            return;
        }
        NetRequest.getInstance()
                .addRemarkApi(Constant.REMARK_ARTICLE_TYPE, id, content, new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject object) {
                        MyLog.e("添加语音评论", object.toString());
                        Intent intent = new Intent();
                        // The action is the receiver's class name, which matches the filter
                        // registered in onCreate. Sent through the activity kept in onCreate, as
                        // the user may have left the screen by now.
                        intent.setAction(RemarkRefreshBroadcast.class.getName());
                        mContext.getApplicationContext().sendBroadcast(intent);
                        // The keyboard is closed only after the server accepts the comment; on
                        // failure it stays open with the text still in it.
                        viewDelegate.closeKeyboard();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().getApplicationContext()
                .unregisterReceiver(mRemarkBroadcast);
    }

}
