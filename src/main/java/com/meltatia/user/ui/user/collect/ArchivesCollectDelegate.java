/*
 * Shows the user's saved articles and routes a tapped row to the detail screen for its media type.
 * Pages are fetched and applied by ArchivesCollectFragment. This delegate provides the list view,
 * a vertical layout manager and an ArticleAdapter. getAdapter is the only place that assigns
 * mAdapter. It must run before the load-more, empty-view and initWidget methods, which all
 * dereference it.
 */
package com.meltatia.user.ui.user.collect;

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
import com.meltatia.user.ui.article.ArticleDetailsFragment;
import com.meltatia.user.ui.article.AudioDetailsFragment;
import com.meltatia.user.ui.article.VideoDetailsActivity;

/**
 * Description: 文章收藏
 */

public class ArchivesCollectDelegate extends NetworkListViewDelegate
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * mFragment is cast from the host in create and supplies the context for the layout manager.
     */
    private ArchivesCollectFragment mFragment;
    private ArticleAdapter mAdapter;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (ArchivesCollectFragment) getFragment();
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
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mAdapter.setOnLoadMoreListener(listener,recyclerView);
    }

    @Override
    public void setEmptyView() {
        mAdapter.setEmptyView(R.layout.layout_loadsir_empty);
    }

    @Override
    public ArticleAdapter getAdapter() {
        // Each call replaces mAdapter with a fresh adapter that starts with no data and uses the
        // article row layout.
        mAdapter = new ArticleAdapter(R.layout.adapter_article_only_item,null);
        return mAdapter;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Row taps go to onItemClick. This requires that getAdapter has already run during
        // super.initWidget or earlier.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position is used directly as an index into the adapter's data.
        ArticleListEntity article = mAdapter.getData().get(position);
        // Dispatches on postType. Text articles push ArticleDetailsFragment with the id only.
        // Audio pushes AudioDetailsFragment with the id and doctorId. Video calls
        // VideoDetailsActivity's static newInstance with the same pair instead of starting a
        // fragment. Any other postType value makes the tap do nothing.
        if (article.postType == Constant.ARTICLE_TXT_TYPE) {
            //图文
            getActivity().start(ArticleDetailsFragment.newInstance(article.id));
        } else if (article.postType == Constant.ARTICLE_AUDIO_TYPE) {
            //音频
            getActivity().start(AudioDetailsFragment.newInstance(article.id,article.doctorId));
        } else if (article.postType == Constant.ARTICLE_VIDEO_TYPE) {
            //视频
            VideoDetailsActivity.newInstance(article.id,article.doctorId);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_refresh_list_view;
    }
}
