/*
 * Turns each received broadcast into a refreshNotification call on the listener given through
 * setListening; the intent itself is not read.
 */
package com.meltatia.user.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltatia.user.interfaces.RemarkRefreshInterfaces;

/**
 * 评论添加后刷新评论列表; the action is this class's name.
 */
public class RemarkRefreshBroadcast extends BroadcastReceiver {

    private RemarkRefreshInterfaces mListener;

    public void setListening(RemarkRefreshInterfaces listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // mListener is called without a check, so setListening must come before any broadcast
        // arrives.
        mListener.refreshNotification();
    }
}
