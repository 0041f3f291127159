/*
 * Shows one doctor's details: the doctor id from the arguments drives a profile request, four tab
 * pages and a short remark list. initRequestParam reads the id and builds the tab fragments, and
 * onViewCreated hands them with their titles to the delegate. requestNetData loads the profile
 * and, on completion, the first page of remarks. Posting a remark through addRemark reloads that
 * same first page.
 */
package com.meltatia.user.ui.doctor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.coder.statusbar.StatusBarUtil;
import com.core.base.fragment.BaseFragment;
import com.core.base.fragment.NetworkSingleFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.JsonUtil;
import com.core.base.utils.StringUtils;
import com.core.base.utils.UIUtils;
import com.google.gson.JsonObject;
import com.meltatia.user.R;
import com.meltatia.user.entity.DoctorEntity;
import com.meltatia.user.entity.RemarkEntity;
import com.meltatia.user.global.Constant;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.model.NetRequest;
import com.meltatia.user.ui.article.SimpleHeadlineFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoctorDetailsFragment extends NetworkSingleFragment<DoctorDetailsDelegate> {
    private int id;
    private List<BaseFragment> mFragments;
    private List<String> mTabs;
    @Override
    protected void initRequestParam() {
        StatusBarUtil.setRootViewFitsSystemWindows(mContext,false);
        // Falls back to 0 when no id was put in the arguments; newInstance stores it under the
        // same key.
        id=getArguments().getInt("id",0);
        mFragments = new ArrayList<>();
        mTabs= Arrays.asList(getResources().getStringArray(R.array.app_doctor_details_tab_title));
        // Each tab page gets its index, 0 to 3, and the doctor id; the titles come from a string
        // array.
        mFragments.add(SimpleHeadlineFragment.newInstance(0,id));
        mFragments.add(SimpleHeadlineFragment.newInstance(1,id));
        mFragments.add(SimpleHeadlineFragment.newInstance(2,id));
        mFragments.add(SimpleHeadlineFragment.newInstance(3,id));
    }

    @Override
    public void requestNetData() {
        mDisposable = NetRequest.getInstance()
                .userItemApi(id, new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        MyLog.e("医生详情信息",jsonObject.toString());
                        setViewData(jsonObject, DoctorEntity.class);
                    }
                    @Override
                    public void onComplete() {
                        // Remarks are fetched in onComplete, after the profile request finishes,
                        // as page 1 with 5 items.
                        requestDoctorRemark(1,5);
                    }
                });
    }

    public void requestDoctorRemark(final int page,int pageSize) {
        // The remark filter uses the doctor remark type together with the doctor id; addRemark posts
        // with the same type, so new remarks land in the list fetched here.
        String params = ApiRequestParam.remarkParam(pageSize, Constant.REMARK_DOCTOR_TYPE, id);
        mDisposable = NetRequest.getInstance()
                .remarkListApi(page,ApiRequestParam.toMap(params), new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        MyLog.e("医生评论",jsonObject.toString());
                        // Parses the whole response into a RemarkEntity result and passes its list
                        // with the page number, so the delegate receives the page the list belongs
                        // to.
                        List<RemarkEntity> remarkEntities = JsonUtil.getResult(jsonObject.toString(), RemarkEntity.class).getResultData();
                        viewDelegate.setRemarkList(page,remarkEntities);
                    }
                });
    }

    @Override
    protected Class<DoctorDetailsDelegate> getDelegateClass() {
        return DoctorDetailsDelegate.class;
    }
    public static DoctorDetailsFragment newInstance(int id){
        DoctorDetailsFragment fragment = new DoctorDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("id",id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the fragments and titles built in initRequestParam, so those lists must exist
        // before the view is created.
        viewDelegate.setTabView(mFragments,mTabs);
    }

    public void addRemark(String content) {
        // Input that StringUtils.isEmpty rejects shows a toast and sends no request.
        if (StringUtils.isEmpty(content)){
            UIUtils.showToastSafe("请输入评论内容");
            return;
        }
        mDisposable = NetRequest.getInstance().addRemarkApi(Constant.REMARK_DOCTOR_TYPE, id, content, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                MyLog.e("添加医生评论",jsonObject.toString());
                // After a successful post, page 1 with 5 remarks is reloaded so the list includes
                // the new remark.
                requestDoctorRemark(1,5);
            }
        });
    }
}
