/*
 * Drives a doctor list: it builds the adapter, wires load-more and an empty view onto it, and
 * turns taps into navigation. A tap on a row opens the doctor details page in ContentActivity with
 * the doctor id as JSON, while taps on the consultation labels or prices open an advisory screen
 * for that doctor. The adapter is created in getAdapter and kept in mAdapter, which the load-more,
 * empty-view and click handlers all use, so getAdapter has to run first.
 */
package com.meltatia.user.ui.doctor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.delegate.NetworkListViewDelegate;
import com.meltatia.user.R;
import com.meltatia.user.entity.DoctorListEntity;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.ui.ContentActivity;
import com.meltatia.user.ui.adapter.DoctorListAdapter;
import com.meltatia.user.ui.advisory.CommonAdvisoryFragment;
import com.meltatia.user.ui.advisory.VoiceAdvisoryFragment;

public class DoctorListDelegate extends NetworkListViewDelegate implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private DoctorListFragment mFragment;
    private DoctorListAdapter mAdapter;
    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // The host fragment supplies the context in getManager, so this cast assumes a
        // DoctorListFragment.
        mFragment = (DoctorListFragment) getFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_refresh_list_view;
    }

    @Override
    public RecyclerView getListView() {
        return get(R.id.list_view);
    }

    @Override
    public LinearLayoutManager getManager() {
        return new LinearLayoutManager(mFragment.mContext,LinearLayoutManager.VERTICAL,false);
    }

    @Override
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener loadMoreListener, RecyclerView listView) {
        // Attaches load-more to the adapter kept from getAdapter, against the RecyclerView from
        // getListView.
        mAdapter.setOnLoadMoreListener(loadMoreListener,getListView());
    }

    @Override
    public void setEmptyView() {
        mAdapter.setEmptyView(R.layout.layout_loadsir_empty);
    }

    @Override
    public DoctorListAdapter getAdapter() {
        // Starts with no data, and this delegate listens for both row and child clicks.
        mAdapter = new DoctorListAdapter(null);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        return mAdapter;
    }

    @Override
    public void initWidget() {
        super.initWidget();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DoctorListEntity doctorListEntity = mAdapter.getData().get(position);
        switch (view.getId()){
            // Each consultation label and its price share a case, so a tap on either starts the
            // same flow.
            case R.id.tv_common://普通咨询
            case R.id.tv_common_cost:
                // Ordinary consultation passes a parameter string holding the doctor id and
                // doctorCost1, while video and voice below pass only a numeric type and the id.
                String params = ApiRequestParam.addAdvisoryParam(doctorListEntity.id, doctorListEntity.doctorCost1);
                CommonAdvisoryFragment commonAdvisoryFragment = CommonAdvisoryFragment.newInstance(params);
                getActivity().start(commonAdvisoryFragment);
                break;
            case R.id.tv_video://视频咨询
            case R.id.tv_video_cost:
                // VoiceAdvisoryFragment serves both video, with type 3, and voice, with type 2.
                VoiceAdvisoryFragment videoAdvisoryFragment = VoiceAdvisoryFragment.newInstance(3, doctorListEntity.id);
                getActivity().start(videoAdvisoryFragment);

                break;

            case R.id.tv_voice://语音咨询
            case R.id.tv_voice_cost:
                VoiceAdvisoryFragment voiceAdvisoryFragment = VoiceAdvisoryFragment.newInstance(2, doctorListEntity.id);
                getActivity().start(voiceAdvisoryFragment);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DoctorListEntity doctorListEntity = mAdapter.getData().get(position);
        // Builds a JSON string from key-value pairs, here the single pair id to the doctor's id.
        String json = ApiRequestParam.requestParam(
                new Object[][]{{"id",doctorListEntity.id}}
        );
        ContentActivity.newInstance(ContentActivity.DOCTOR_DETAILS_PAGE_ID,json);
    }
}
