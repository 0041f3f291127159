/*
 * Shows the user's appointment list with its own title bar and back button, reusing
 * MultimediaAdvisoryListAdapter with a different row layout. As in PhoneAdvisoryDelegate, a tap on
 * a row's tv_yy either opens VoiceAdvisoryFragment or, for other status2 values, asks for
 * confirmation and has UserYuYueFragment send a cancel with status -2. A successful cancel comes
 * back through renewalState, which updates the row locally. mFragment from create and mAdapter
 * from getAdapter must both be set before initWidget and the click handlers run.
 */
package com.meltatia.user.ui.user.advisory;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.dialog.CommonDialog;
import com.core.base.delegate.NetworkListViewDelegate;
import com.core.base.engine.RecyclerViewDivider;
import com.core.base.global.AppManager;
import com.core.base.utils.UIUtils;
import com.meltatia.user.R;
import com.meltatia.user.entity.YyListEntity;
import com.meltatia.user.ui.adapter.MultimediaAdvisoryListAdapter;
import com.meltatia.user.ui.advisory.VoiceAdvisoryFragment;

public class UserYuYueDelegate extends NetworkListViewDelegate<YyListEntity, MultimediaAdvisoryListAdapter> implements BaseQuickAdapter.OnItemChildClickListener{


    private UserYuYueFragment mFragment;
    private MultimediaAdvisoryListAdapter mAdapter;
    private CommonDialog dialog;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (UserYuYueFragment) getFragment();
    }
    @Override
    public RecyclerView getListView() {
        return get(R.id.list_view);
    }

    @Override
    public LinearLayoutManager getManager() {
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
    public MultimediaAdvisoryListAdapter getAdapter() {
        mAdapter = new MultimediaAdvisoryListAdapter(R.layout.adapter_user_yy_list_item, null);
        return mAdapter;
    }
    @Override
    public void initWidget() {
        super.initWidget();
        // The fragment_yy layout holds a top bar with tv_top_title and iv_back, and both are wired
        // here; back finishes the current activity through AppManager.
        TextView tvTitle = get(R.id.tv_top_title);
        tvTitle.setText("我的预约");
        mAdapter.setOnItemChildClickListener(this);
        getListView().addItemDecoration(new RecyclerViewDivider(
                mFragment.mContext, LinearLayoutManager.HORIZONTAL, UIUtils.dip2px(2),
                mFragment.getResources().getColor(R.color.color_page_bg), false,true));
        get(R.id.iv_back).setOnClickListener((v)-> AppManager.getAppManager().finishActivity());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(view.getId() == R.id.tv_yy){
            YyListEntity entity = mAdapter.getData().get(position);
            // For example, a status2 of 3 opens the voice screen for entity.type and
            // entity.doctorId, while a status2 of 0 shows the cancel dialog for entity.id.
            if(entity.status2 == -1 || entity.status2 == -2||entity.status2 == 3){
                getActivity().start(VoiceAdvisoryFragment.newInstance(entity.type,entity.doctorId));
            }else {
                cancelDialog(entity.id,-2,position);
            }
        }
    }
    private void cancelDialog(int id,int status,int position){
        // Rebuilt each time so the confirm action targets the item just tapped
        dialog = new CommonDialog.Builder(getActivity())
                .showTitle(false)
                .setMessage("取消预约?")
                .setCancelButton("取消",
                        (dialog, txt) -> dialog.dismiss()
                ).setAffirmButton("确认", R.color.yy_text_color,
                        (dialog, txt) -> {
                            dialog.dismiss();
                            // The cancel request goes through the fragment, which calls
                            // renewalState only after the server accepts it.
                            mFragment.cancelYy(id,status,position);
                        }
                ).setCanceledOnTouchOutside(false)
                .createCommon();
        dialog.show();
    }


    public void renewalState(int position){
        // status2 is set to -2, so the row now falls in the open branch of onItemChildClick;
        // notifyItemChanged with a payload refreshes only this row.
        YyListEntity item = mAdapter.getData().get(position);
        item.status2 = -2;
        mAdapter.notifyItemChanged(position,item);
    }
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_yy;
    }
}
