/*
 * Lays out the shared text-edit screen for UserEditFragment. The title follows the fragment's
 * type, and submit hands the typed text to the fragment, which validates it and picks the request.
 * Back finishes the current activity through AppManager rather than popping the fragment.
 */
package com.meltatia.user.ui.user.set;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.core.base.delegate.BaseAppDelegate;
import com.core.base.global.AppManager;
import com.google.gson.JsonObject;
import com.meltatia.user.R;

public class UserEditDelegate extends BaseAppDelegate<JsonObject> implements View.OnClickListener {

    private UserEditFragment mFragment;
    private EditText mContentView;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (UserEditFragment) getFragment();
    }


    @Override
    public void initWidget() {
        TextView titleView = get(R.id.tv_top_title);
        mContentView = get(R.id.et_content);
        // Type 0 titles the screen as nickname and 1 as feedback. Any other value leaves the title
        // text unchanged, while submitContent still treats it as feedback.
        switch (mFragment.getType()) {
            case 0:
                titleView.setText("昵称");
                break;
            case 1:
                titleView.setText("反馈意见");
                break;
        }
        setOnClickListener(this, R.id.iv_back, R.id.tv_submit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tv_submit:
                // The text is passed untrimmed; the fragment checks whether it is empty.
                String content = mContentView.getText().toString();
                mFragment.submitContent(content);
                break;
            default:
                break;
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_user_edit;
    }
}
