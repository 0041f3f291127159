/*
 * Loads the paged video-advisory list and performs booking cancellations for
 * VideoAdvisoryDelegate. The id argument is read in initRequestParam and, together with the fixed
 * value 3, turned into the request parameters for every page. The JSON reply goes to
 * setAdapterData as YyListEntity rows. cancelYy sends the new state and, only on success, asks the
 * delegate to update that row.
 */
package com.meltatia.user.ui.user.advisory;

import android.os.Bundle;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.YyListEntity;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.model.NetRequest;

public class VideoAdvisoryFragment extends NetworkListViewFragment<VideoAdvisoryDelegate> {
    private int mId;

    @Override
    public void requestNetData(int page) {
        // mId is 0 when the fragment was created without an "id" argument.
        String params = ApiRequestParam.yyAdvisoryParam(mId,3);
        // The subscription is kept in mDisposable and replaced by each new page request.
        mDisposable = NetRequest.getInstance().appointmentLisApi(page, ApiRequestParam.toMap(params), new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                MyLog.e("视频问诊咨询", jsonObject.toString());
                setAdapterData(page, jsonObject, YyListEntity.class);
            }
        });
    }

    @Override
    protected void initRequestParam() {
        mId = getArguments().getInt("id",0);
    }

    @Override
    protected Class<VideoAdvisoryDelegate> getDelegateClass() {
        return VideoAdvisoryDelegate.class;
    }

    public void cancelYy(int id,int state,int position){
        NetRequest.getInstance().updateAppointmentApi(id,state, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                // Only the success path updates the row, so a failed request leaves its status as
                // it was.
                viewDelegate.renewalState(position);
            }
        });
    }

    public static VideoAdvisoryFragment newInstance(int id) {
        VideoAdvisoryFragment fragment = new VideoAdvisoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }
}
