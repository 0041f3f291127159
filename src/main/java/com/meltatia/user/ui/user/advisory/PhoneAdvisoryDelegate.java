/*
 * Shows a paged list of appointment rows (YyListEntity) fed by PhoneAdvisoryFragment and handles
 * taps on each row's tv_yy child view. Depending on the row's status2, a tap either opens
 * VoiceAdvisoryFragment for that row's type and doctor, or shows a confirm dialog whose confirm
 * button asks the fragment to send a cancel request. When that request succeeds, the fragment
 * calls renewalState, which marks the row locally so the next tap opens the voice screen.
 * mFragment comes from create and mAdapter from getAdapter, and later methods depend on both.
 */
package com.meltatia.user.ui.user.advisory;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.dialog.CommonDialog;
import com.core.base.delegate.NetworkListViewDelegate;
import com.core.base.engine.RecyclerViewDivider;
import com.core.base.utils.UIUtils;
import com.meltatia.user.R;
import com.meltatia.user.entity.YyListEntity;
import com.meltatia.user.ui.adapter.MultimediaAdvisoryListAdapter;
import com.meltatia.user.ui.advisory.VoiceAdvisoryFragment;

public class PhoneAdvisoryDelegate extends NetworkListViewDelegate<YyListEntity, MultimediaAdvisoryListAdapter> implements BaseQuickAdapter.OnItemChildClickListener{


    private PhoneAdvisoryFragment mFragment;
    private MultimediaAdvisoryListAdapter mAdapter;
    private CommonDialog dialog;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (PhoneAdvisoryFragment) getFragment();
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
        // Creates the adapter with null data and keeps it in mAdapter for the other methods; its
        // row layout differs from the one UserYuYueDelegate uses.
        mAdapter = new MultimediaAdvisoryListAdapter(R.layout.adapter_multimedia_advisory_list_item, null);
        return mAdapter;
    }
    @Override
    public void initWidget() {
        super.initWidget();
        // Only child-view clicks are handled here; no row click listener is set, so taps elsewhere
        // on a row do nothing in this class.
        mAdapter.setOnItemChildClickListener(this);
        getListView().addItemDecoration(new RecyclerViewDivider(
                mFragment.mContext, LinearLayoutManager.HORIZONTAL, UIUtils.dip2px(2),
                mFragment.getResources().getColor(R.color.color_page_bg), false,true));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(view.getId() == R.id.tv_yy){
           YyListEntity entity = mAdapter.getData().get(position);
            // A status2 of -1, -2 or 3 opens the voice advisory screen; any other value, for
            // example 1, goes to the cancel dialog with -2 as the new status.
            if(entity.status2 == -1 || entity.status2 == -2||entity.status2 == 3){
                getActivity().start(VoiceAdvisoryFragment.newInstance(entity.type,entity.doctorId));
            }else {
                cancelDialog(entity.id,-2,position);
            }
        }
    }
    private void cancelDialog( int id,int status,int position){
        // Rebuilt each time so the confirm action targets the item just tapped
        dialog = new CommonDialog.Builder(getActivity())
                .showTitle(false)
                .setMessage("取消预约?")
                .setCancelButton("取消",
                        (dialog, txt) -> dialog.dismiss()
                ).setAffirmButton("确认", R.color.yy_text_color,
                        (dialog, txt) -> {
                            dialog.dismiss();
                            mFragment.cancelYy(id,status,position);
                        }
                ).setCanceledOnTouchOutside(false)
                .createCommon();
        dialog.show();
    }


    public void renewalState(int position){
        // Mirrors a successful cancel without reloading the list: status2 becomes -2, the same
        // value sent to the server, and notifyItemChanged redraws just this row with item as the
        // payload. After that, a tap on tv_yy meets the -2 case in onItemChildClick and opens
        // VoiceAdvisoryFragment.
        YyListEntity item = mAdapter.getData().get(position);
        item.status2 = -2;
        mAdapter.notifyItemChanged(position,item);
    }
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_refresh_list_view;
    }
}
