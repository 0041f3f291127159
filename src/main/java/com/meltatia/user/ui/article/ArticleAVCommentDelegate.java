/*
 * List delegate for the comments under an article. It supplies a vertical list that does not
 * scroll by itself, an AVCommentAdapter, no empty view and no load-more listener.
 */
package com.meltatia.user.ui.article;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.delegate.NetworkListViewDelegate;
import com.meltatia.user.R;
import com.meltatia.user.ui.adapter.AVCommentAdapter;

public class ArticleAVCommentDelegate extends NetworkListViewDelegate {
    private ArticleAVCommentFragment mFragment;
    private AVCommentAdapter mAdapter;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (ArticleAVCommentFragment) getFragment();
    }


    @Override
    public RecyclerView getListView() {
        return get(R.id.list_view);
    }

    @Override
    public LinearLayoutManager getManager() {
        // Returning false stops this manager from scrolling the list vertically.
        return new LinearLayoutManager(mFragment.mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    /**
     * Left empty, so a list with no comments shows no empty-state view.
     */
    @Override
    public void setEmptyView() {

    }

    @Override
    public AVCommentAdapter getAdapter() {
        mAdapter = new AVCommentAdapter(R.layout.adapter_av_comment_list_item, null);
        return mAdapter;
    }

    /**
     * Left empty, so scrolling never asks for a further page of comments.
     */
    @Override
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener listener, RecyclerView recyclerView) {

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_list_view;
    }
}
