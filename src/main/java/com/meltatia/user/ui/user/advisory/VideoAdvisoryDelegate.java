/*
 * Shows a paged list of YyListEntity bookings for VideoAdvisoryFragment and handles taps on each
 * row's tv_yy view. The row's status2 decides what a tap does. It either opens
 * VoiceAdvisoryFragment for the row's type and doctorId, or asks for confirmation and then calls
 * the fragment's cancelYy with state -2. When that request succeeds, the fragment calls back into
 * renewalState, which updates the cached row so the list redraws without a reload.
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

public class VideoAdvisoryDelegate extends NetworkListViewDelegate implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Set only in getAdapter; setOnLoadMoreListener, setEmptyView, initWidget and renewalState all
     * dereference it, so they rely on getAdapter having run first.
     */
    private MultimediaAdvisoryListAdapter mAdapter;
    private VideoAdvisoryFragment mFragment;
    private CommonDialog dialog;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // The cast holds because VideoAdvisoryFragment names this class in getDelegateClass;
        // mFragment supplies the context for the layout manager and divider.
        this.mFragment = (VideoAdvisoryFragment) getFragment();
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
        return new LinearLayoutManager(mFragment.mContext, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mAdapter.setOnLoadMoreListener(listener, recyclerView);
    }

    @Override
    public void setEmptyView() {
        mAdapter.setEmptyView(R.layout.layout_loadsir_empty);
    }

    @Override
    public MultimediaAdvisoryListAdapter getAdapter() {
        // Each call builds a new adapter and replaces mAdapter; it starts with null data until the
        // fragment's setAdapterData fills it.
        mAdapter = new MultimediaAdvisoryListAdapter(R.layout.adapter_multimedia_advisory_list_item,null);
        return mAdapter;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mAdapter.setOnItemChildClickListener(this);
        getListView().addItemDecoration(new RecyclerViewDivider(mFragment.mContext, LinearLayoutManager.HORIZONTAL, UIUtils.dip2px(2), mFragment.getResources().getColor(R.color.color_page_bg), false, true));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(view.getId() == R.id.tv_yy){
            YyListEntity entity = mAdapter.getData().get(position);
            // Rows whose status2 is -1, -2 or 3 open the voice screen; any other value, for
            // example 0, shows the confirmation dialog with the row's id, state -2 and its
            // position.
            if (entity.status2 == -1 || entity.status2 == -2 || entity.status2 == 3) {
                getActivity().start(VoiceAdvisoryFragment.newInstance(entity.type,entity.doctorId));
            }else {
                cancelDialog(entity.id,-2,position);
            }
        }
    }

    private void cancelDialog(int id,int state,int position){
        // Built on every call so the confirm action targets the item just clicked
        dialog = new CommonDialog.Builder(getActivity()).showTitle(false)
                .setMessage("取消预约?")
                .setCancelButton("取消", (dialog, txt) -> dialog.dismiss())
                .setAffirmButton("确认", R.color.yy_text_color, (dialog, txt) -> {
                    dialog.dismiss();
                    // The dialog closes before the request; the row is left unchanged until the
                    // server call succeeds.
                    mFragment.cancelYy(id,state,position);
                }).setCanceledOnTouchOutside(false).createCommon();
        dialog.show();
    }

    /**
     * Expects position to still point at the same row as when the dialog was opened.
     */
    public void renewalState(int position){
        YyListEntity entity = mAdapter.getData().get(position);
        // After this a further tap on tv_yy falls into the -2 branch and opens the voice screen
        // instead of the dialog.
        entity.status2 = -2;
        // The entity is passed as a payload, so only that row is rebound.
        mAdapter.notifyItemChanged(position,entity);
    }
}
