/*
 * Shows the list of doctors the user follows. UserFollowFragment loads pages into the
 * DoctorListAdapter created in getAdapter. Tapping a row opens the doctor details page, and
 * tapping a consultation button or its price starts a common, voice or video consultation fragment
 * on top of the hosting fragment.
 */
package com.meltatia.user.ui.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.delegate.NetworkListViewDelegate;
import com.core.base.global.AppManager;
import com.meltatia.user.R;
import com.meltatia.user.entity.DoctorListEntity;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.ui.ContentActivity;
import com.meltatia.user.ui.adapter.DoctorListAdapter;
import com.meltatia.user.ui.advisory.CommonAdvisoryFragment;
import com.meltatia.user.ui.advisory.VoiceAdvisoryFragment;

public class UserFollowDelegate extends NetworkListViewDelegate implements
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private UserFollowFragment mFragment;
    /**
     * This is assigned only in getAdapter. initWidget, setOnLoadMoreListener and setEmptyView all
     * use it, so getAdapter has to run first.
     */
    private DoctorListAdapter mAdapter;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (UserFollowFragment) getFragment();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        TextView titleView = get(R.id.tv_top_title);
        titleView.setText("我的关注");
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        get(R.id.iv_back).setOnClickListener(v -> {
            AppManager.getAppManager().finishActivity();
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_title_list_view;
    }

    @Override
    public RecyclerView getListView() {
        return get(R.id.list_view);
    }

    @Override
    public LinearLayoutManager getManager() {
        // The context is read from mFragment, so create must have run before this.
        return new LinearLayoutManager(mFragment.mContext, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mAdapter.setOnLoadMoreListener(requestLoadMoreListener, recyclerView);
    }

    @Override
    public void setEmptyView() {
        mAdapter.setEmptyView(R.layout.layout_loadsir_empty);
    }

    @Override
    public DoctorListAdapter getAdapter() {
        // A fresh adapter starts with no data. Each call replaces mAdapter, so listeners set
        // earlier stay on the old adapter.
        mAdapter = new DoctorListAdapter(null);
        return mAdapter;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which is the list the fragment's pages
        // fill.
        DoctorListEntity doctor = mAdapter.getData().get(position);
        ContentActivity.newInstance(ContentActivity.DOCTOR_DETAILS_PAGE_ID, ApiRequestParam.requestParam(new Object[][]{{"id", doctor.targetId}}));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DoctorListEntity item = mAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_common:
            case R.id.tv_common_cost:
                // A common consultation passes the doctor's targetId and doctorCost1 through
                // ApiRequestParam.
                String param = ApiRequestParam.addAdvisoryParam(item.targetId, item.doctorCost1);
                mFragment.start(CommonAdvisoryFragment.newInstance(param));
                break;
            case R.id.tv_voice:
            case R.id.tv_voice_cost:
                // Voice and video share VoiceAdvisoryFragment and differ only in the first
                // argument, which is 2 for the voice buttons and 3 for the video buttons.
                mFragment.start(VoiceAdvisoryFragment.newInstance(2, item.targetId));
                break;
            case R.id.tv_video:
            case R.id.tv_video_cost:
                mFragment.start(VoiceAdvisoryFragment.newInstance(3, item.targetId));
                break;
            default:break;
        }
    }
}
