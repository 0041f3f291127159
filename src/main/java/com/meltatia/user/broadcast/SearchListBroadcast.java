package com.meltatia.user.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltatia.user.interfaces.SearchNotificationInterfaces;

/**
 * 搜索内容通知; the action is this class's name and the search text comes as extra "content".
 */
public class SearchListBroadcast extends BroadcastReceiver {

    private SearchNotificationInterfaces mListener;

    /**
     * Only the list set last receives the search text.
     */
    public void setListening(SearchNotificationInterfaces listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The text is null when the sender put no "content" extra; the listener receives it as it
        // is.
        mListener.searchNotification(intent.getStringExtra("content"));
    }
}
