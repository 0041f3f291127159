/*
 * Hosts the doctor booking screen. It reads type and doctor id from its arguments, loads the
 * doctor through userItemApi and passes the JSON to setViewData, which fills the delegate. It also
 * runs the follow and unfollow requests that the delegate asks for. When the delegate reports a
 * picked date, it opens the payment page with type, kind, cost, time and doctor id.
 */
package com.meltatia.user.ui.advisory;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.core.base.fragment.NetworkSingleFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.DoctorEntity;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.model.NetRequest;
import com.meltatia.user.ui.pay.PayWayFragment;

public class VoiceAdvisoryFragment extends NetworkSingleFragment<VoiceAdvisoryDelegate> {
    private int mType;
    private int id;

    @Override
    protected void initRequestParam() {
        // Both values default to 0 when absent; type 0 leaves the delegate's title and options
        // unchanged.
        mType = getArguments().getInt("type", 0);
        id = getArguments().getInt("id", 0);
    }

    @Override
    public void requestNetData() {
        NetRequest.getInstance()
                .userItemApi(id, new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject object) {
                        MyLog.e("语音视频预约医生信息", object.toString());
                        setViewData(object, DoctorEntity.class);
                    }
                });
    }

    @Override
    protected Class<VoiceAdvisoryDelegate> getDelegateClass() {
        return VoiceAdvisoryDelegate.class;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super so the delegate's views exist. It must come before fillViewData,
        // which reads the stored type to choose prices.
        viewDelegate.setYuYueView(mType);
    }

    public static VoiceAdvisoryFragment newInstance(int type, int id) {
        VoiceAdvisoryFragment fragment = new VoiceAdvisoryFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    public void follow(boolean isFollow) {
        // isFollow is the current state, so true sends the delete request and false sends the add
        // request.
        if (isFollow) {
            deleteFollow();
        } else {
            addFollow();
        }
    }

    private void addFollow() {
        NetRequest.getInstance()
                .addFollowApi(id, 1, new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject object) {
                        // The label and mItem change only on success; a failed request leaves both
                        // as they were.
                        viewDelegate.setFollowView(true);
                    }
                });
    }

    private void deleteFollow() {
        NetRequest.getInstance()
                .deleteFollowApi(id, 0, 1, new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject object) {
                        viewDelegate.setFollowView(false);
                    }
                });
    }

    public void gotoPayFragment(int kind, double cost, String date) {
        // These are key and value pairs handed to ApiRequestParam.requestParam. For example, kind
        // 2 with cost 3000 sends those values unchanged, alongside this screen's type and doctor
        // id.
        Object[][] param = {{"type", mType},
                {"kind", kind},
                {"cost", cost},
                {"appointment_time", date},
                {"doctor_id", id}
        };
        start(PayWayFragment.newInstance(mType, ApiRequestParam.requestParam(param)));
    }
}
