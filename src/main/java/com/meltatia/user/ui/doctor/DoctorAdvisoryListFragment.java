/*
 * Host fragment for the doctor list. Its only own request is the banner ad for the doctor list
 * page, and the first entry is handed to the delegate to fill the banner. The doctor list itself
 * is loaded by the child fragment the delegate mounts.
 */
package com.meltatia.user.ui.doctor;

import com.core.base.fragment.NetworkSingleFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.JsonUtil;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.AdEntity;
import com.meltatia.user.model.NetRequest;

import java.util.List;

public class DoctorAdvisoryListFragment extends NetworkSingleFragment<DoctorAdvisoryListDelegate> {

    @Override
    protected void initRequestParam() {

    }

    @Override
    public void requestNetData() {
        NetRequest.getInstance().adListApi("医生列表页", new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                try {
                    MyLog.e("医生列表页Banner", result.toString());
                    List<AdEntity> list = JsonUtil.getResult(result.toString(), AdEntity.class).getResultData();
                    // An empty ad list skips the banner and leaves it unfilled.
                    if (list.size() > 0)
                        viewDelegate.fillViewData(list.get(0));
                    loadService.showSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The load state switches to success even when parsing throws, so a bad banner
                    // reply still shows the list below it instead of a stuck loading view.
                    loadService.showSuccess();
                }
            }
        });
    }

    @Override
    protected Class<DoctorAdvisoryListDelegate> getDelegateClass() {
        return DoctorAdvisoryListDelegate.class;
    }

    public static DoctorAdvisoryListFragment newInstance() {
        return new DoctorAdvisoryListFragment();
    }

}
