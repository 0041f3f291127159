/*
 * Comment input bar. A tap on the send icon passes the typed text to the owning
 * AVCommentSendFragment, which validates and posts it and calls closeKeyboard once the post
 * succeeds.
 */
package com.meltatia.user.ui.article;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.core.base.delegate.BaseAppDelegate;
import com.google.gson.JsonObject;
import com.meltatia.user.R;

public class AVCommentSendDelegate extends BaseAppDelegate<JsonObject> implements View.OnClickListener {
    private EditText mCommentView;
    private AVCommentSendFragment mFragment;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (AVCommentSendFragment) getFragment();
    }

    /**
     * Does not call super.initWidget, which is empty for this delegate type.
     */
    @Override
    public void initWidget() {
        mCommentView = get(R.id.et_comment);
        setOnClickListener(this,
                R.id.iv_send);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_send:
                // The text is passed as typed; the empty check happens in sendRemark.
                String content = mCommentView.getText().toString();
                mFragment.sendRemark(content);
                break;
        }
    }

    //关闭键盘
    public void closeKeyboard() {
        InputMethodManager manager = ((InputMethodManager) mFragment.mContext.getSystemService(Activity.INPUT_METHOD_SERVICE));
        // peekDecorView gives null while the window has no decor view yet, and in that case the
        // keyboard is left alone.
        View view = mFragment.mContext.getWindow().peekDecorView();
        if (view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_av_send_comment;
    }
}
