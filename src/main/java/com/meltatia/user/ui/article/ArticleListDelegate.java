/*
 * Shows a refreshable list of article summaries for ArticleListFragment and opens the detail
 * screen that matches each tapped item's post type. getAdapter builds the adapter, passing an
 * extra true flag when the host fragment sits inside a SearchFragment. initWidget then attaches
 * the click listener to that adapter, so getAdapter must run before it.
 */
package com.meltatia.user.ui.article;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.delegate.NetworkListViewDelegate;
import com.meltatia.user.R;
import com.meltatia.user.entity.ArticleListEntity;
import com.meltatia.user.global.Constant;
import com.meltatia.user.ui.adapter.ArticleAdapter;
import com.meltatia.user.ui.search.SearchFragment;

public class ArticleListDelegate extends NetworkListViewDelegate implements BaseQuickAdapter.OnItemClickListener{
    private ArticleListFragment mFragment;

    private ArticleAdapter mAdapter;
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_refresh_list_view;
    }
    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater,container,savedInstanceState);
        // The cast throws ClassCastException if the host is not an ArticleListFragment.
        mFragment = (ArticleListFragment) getFragment();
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
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener aListener, RecyclerView aRecyclerView) {
        mAdapter.setOnLoadMoreListener(this,getListView());
    }
    @Override
    public void setEmptyView() {
        // This layout is shown when the list has no rows.
        mAdapter.setEmptyView(R.layout.layout_loadsir_empty);
    }
    @Override
    public ArticleAdapter getAdapter() {
        // The parent is checked at the moment this runs, so the fragment must already be attached
        // under its parent for the search variant to be chosen.
        if(mFragment.getParentFragment() instanceof SearchFragment) {
            mAdapter = new ArticleAdapter(R.layout.adapter_article_only_item, null, true);
        } else {
            mAdapter = new ArticleAdapter(R.layout.adapter_article_only_item, null);
        }
        return mAdapter;
    }
    @Override
    public void initWidget() {
        super.initWidget();
        mAdapter.setOnItemClickListener(this);
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        ArticleListEntity item = mAdapter.getData().get(position);
        // Text and audio open their detail in this activity; video goes through
        // VideoDetailsActivity. Any other value does nothing.
        if (item.postType == Constant.ARTICLE_TXT_TYPE){
            getActivity().start(ArticleDetailsFragment.newInstance(item.id));


        }else if (item.postType == Constant.ARTICLE_AUDIO_TYPE){
            getActivity().start(AudioDetailsFragment.newInstance(item.id,item.doctorId));
        }else if (item.postType == Constant.ARTICLE_VIDEO_TYPE){
            VideoDetailsActivity.newInstance(item.id,item.doctorId);
        }

    }
}
