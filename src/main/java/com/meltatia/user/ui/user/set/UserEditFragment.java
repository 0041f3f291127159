/*
 * Serves one edit screen for two jobs chosen by the type argument: 0 edits the nickname and any
 * other value submits feedback. newInstance stores the type in the arguments Bundle, and initData
 * reads it back along with the user id from shared preferences. UserEditDelegate calls getType to
 * pick its title and calls submitContent with the typed text.
 */
package com.meltatia.user.ui.user.set;

import android.os.Bundle;

import com.core.base.http.BaseCallbackWrapper;
import com.core.base.utils.JsonUtil;
import com.core.base.utils.SharedPreUtils;
import com.core.base.utils.StringUtils;
import com.core.base.utils.UIUtils;
import com.google.gson.JsonObject;
import com.meltatia.user.model.NetRequest;
import com.meltatia.user.ui.base.BaseUserFragment;

public class UserEditFragment extends BaseUserFragment<UserEditDelegate> {

    private int mType;
    private int mUserId;

    public static UserEditFragment newInstance( int type) {
        UserEditFragment fragment = new UserEditFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {

        // The type defaults to 0 (nickname) when absent. user_id defaults to 0 when none is
        // stored, and that 0 is then sent with either request.
        mType = getArguments().getInt("type", 0);
        mUserId = SharedPreUtils.getInt("user_id", 0);
    }

    @Override
    protected Class<UserEditDelegate> getDelegateClass() {
        return UserEditDelegate.class;
    }

    public int getType() {
        return mType;
    }

    public void submitContent(String content) {

        // Empty text stops here with a toast, so neither request is sent with an empty string.
        if (StringUtils.isEmpty(content)){
            UIUtils.showToastSafe("参数不能为空");
            return;
        }

        // Only 0 selects the nickname update; 1 or any other number goes to feedback.
        if (mType == 0){
            updateName(content);
        }else{
            addFeedback(content);
        }
    }

    private void addFeedback(String content) {

        mDisposable = NetRequest.getInstance().addFeedbackApi(mUserId, content, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject t) {
                // A successful feedback shows a fixed local toast, while a successful nickname
                // update shows the server's message instead.
                UIUtils.showToastSafe("提交反馈意见成功");
            }
        });
    }

    private void updateName(String content) {
        mDisposable = NetRequest.getInstance().updateNameApi(mUserId, content, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject t) {
                String msg = JsonUtil.getMsg(t.toString(), "message");
                UIUtils.showToastSafe(msg);
            }
        });
    }
}
