/*
 * Builds the notification list screen for MessageFragment: a vertical RecyclerView fed by a
 * MessageAdapter, under a title bar with a back button. The base list delegate drives the calls.
 * create must run first, because it casts and stores the host fragment that getManager and onClick
 * read. getAdapter must run before setEmptyView and setOnLoadMoreListener, because it is the only
 * place mAdapter is assigned. Page requests come from the host fragment, which passes each reply
 * to the adapter through the base class.
 */
package com.meltatia.user.ui.msg;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.delegate.NetworkListViewDelegate;
import com.core.base.utils.UIUtils;
import com.meltatia.user.R;
import com.meltatia.user.ui.adapter.MessageAdapter;

public class MessageDelegate extends NetworkListViewDelegate implements View.OnClickListener{
    private MessageFragment mFragment;
    private MessageAdapter mAdapter;
    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment=(MessageFragment)getFragment();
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
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mAdapter.setOnLoadMoreListener(requestLoadMoreListener, recyclerView);
    }

    @Override
    public void setEmptyView() {
        mAdapter.setEmptyView(R.layout.layout_loadsir_empty);
    }

    @Override
    public MessageAdapter getAdapter() {
        // A fresh adapter with no initial data is built on every call and replaces the stored one,
        // so the later setters act on whichever adapter was returned last.
        mAdapter=new MessageAdapter(R.layout.adapter_message_list_item,null);
        return mAdapter;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        TextView tv_top_title=get(R.id.tv_top_title);
        tv_top_title.setText("通知");

        getListView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row, the first one included, gets a 15 dp gap above it, converted to
                // pixels for the current screen density.
                outRect.top=UIUtils.dip2px(15);
            }
        });

        setOnClickListener(this,R.id.iv_back);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_back){
            mFragment.finish();
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_title_list_view;
    }
}
