/*
 * Gives each home tab its list and its row-click behaviour. getAdapter picks an adapter by the
 * owning HomeTabFragment's type. onItemClick opens a detail page chosen by that same type and, for
 * type 0, by each article's post type. The type numbers here must stay in step with
 * HomeTabFragment, which chooses the request for each type. mAdapter is created in getAdapter and
 * then used for click handling, load-more, the empty view and setTestView.
 */
package com.meltatia.user.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.delegate.NetworkListViewDelegate;
import com.google.gson.JsonObject;
import com.meltatia.user.R;
import com.meltatia.user.entity.AdvisoryListEntity;
import com.meltatia.user.entity.ArticleListEntity;
import com.meltatia.user.entity.DoctorListEntity;
import com.meltatia.user.global.Constant;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.ui.ContentActivity;
import com.meltatia.user.ui.adapter.AdvisoryListAdapter;
import com.meltatia.user.ui.adapter.ArticleAdapter;
import com.meltatia.user.ui.adapter.HomeTabDoctorListAdapter;
import com.meltatia.user.ui.adapter.MultiArticleAdapter;
import com.meltatia.user.ui.article.VideoDetailsActivity;

public class HomeTabDelegate extends NetworkListViewDelegate
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Owning fragment; its getType value drives both the adapter choice and click routing.
     */
    private HomeTabFragment mFragment;
    /**
     * Declared with the raw type because the concrete adapter differs per tab; rows are cast back
     * to their entity class in onItemClick.
     */
    private BaseQuickAdapter mAdapter;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (HomeTabFragment) getFragment();
    }

    @Override
    public RecyclerView getListView() {
        return get(R.id.list_view);
    }

    @Override
    public LinearLayoutManager getManager() {
        // Unlike the home screen's doctor list, this manager scrolls normally.
        return new LinearLayoutManager(mFragment.mContext, RecyclerView.VERTICAL, false);
    }

    @Override
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener loadMoreListener,
                                      RecyclerView recyclerView) {
        // Load-more is attached to the adapter, so each tab can page further.
        mAdapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
    }

    @Override
    public void setEmptyView() {
        // The adapter shows this layout when its data list is empty.
        mAdapter.setEmptyView(R.layout.layout_loadsir_empty);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Types 2 to 6 all use ArticleAdapter with the single-article row layout; 0 uses the mixed
        // article adapter, 1 the advisory adapter and 7 the doctor adapter. Any other type leaves
        // mAdapter unchanged.
        switch (mFragment.getType()) {
            case 0:
                mAdapter = new MultiArticleAdapter(null);
                break;
            case 1:
                mAdapter = new AdvisoryListAdapter(R.layout.adapter_advisory_list_item, null);
                break;
            case 2:
            case 3:
            case 4:
                mAdapter = new ArticleAdapter(R.layout.adapter_article_only_item, null);
                break;
            case 5:
                mAdapter = new ArticleAdapter(R.layout.adapter_article_only_item, null);
                break;
            case 6:
                mAdapter = new ArticleAdapter(R.layout.adapter_article_only_item, null);
                break;
            case 7:
                mAdapter = new HomeTabDoctorListAdapter(R.layout.adapter_home_tab_doctor_item, null);
                break;
            default:
                break;
        }
        return mAdapter;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Needs getAdapter to have run, since mAdapter is assigned there.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (mFragment.getType()) {
            case 0:
                // Type 0 mixes post types, so the row's postType decides the target: text opens
                // the article page, audio opens the voice page with its doctor id, and video opens
                // the video activity. Any other postType opens nothing.
                ArticleListEntity entity = (ArticleListEntity) mAdapter.getData().get(position);
                if (entity.postType == Constant.ARTICLE_TXT_TYPE) {
                    ContentActivity.newInstance(ContentActivity.ARTICLE_PAGE_ID,
                            ApiRequestParam.requestParam(new Object[][]{{"id", entity.id}}));
                } else if (entity.postType == Constant.ARTICLE_AUDIO_TYPE) {
                    ContentActivity.newInstance(ContentActivity.VOICE_DETAILS_PAGE_ID, ApiRequestParam
                            .requestParam(new Object[][]{{"id", entity.id}, {"doctor_id", entity.doctorId}}));
                } else if (entity.postType == Constant.ARTICLE_VIDEO_TYPE) {
                    VideoDetailsActivity.newInstance(entity.id, entity.doctorId);
                }
                break;
            case 1:
                AdvisoryListEntity listEntity = (AdvisoryListEntity) mAdapter.getData().get(position);
                ContentActivity.newInstance(ContentActivity.ADVISORY_DETAILS_PAGE_ID, ApiRequestParam
                        .requestParam(new Object[][]{{"type", listEntity.type}, {"id", listEntity.id},
                                {"reply_id", listEntity.replyId}}));
                break;
            // Types 2, 3 and 4 request audio, video and text lists (see
            // HomeTabFragment.initRequestParam), so each opens its matching detail page without
            // checking postType.
            case 2:
                ArticleListEntity articleListEntity = (ArticleListEntity) mAdapter.getData().get(position);
                ContentActivity.newInstance(ContentActivity.VOICE_DETAILS_PAGE_ID, ApiRequestParam
                        .requestParam(new Object[][]{{"id", articleListEntity.id}, {"doctor_id", articleListEntity.doctorId}}));
                break;
            case 3:
                ArticleListEntity articleEntity = (ArticleListEntity) mAdapter.getData().get(position);
                VideoDetailsActivity.newInstance(articleEntity.id, articleEntity.doctorId);
                break;
            case 4:
                ContentActivity.newInstance(ContentActivity.ARTICLE_PAGE_ID, ApiRequestParam
                        .requestParam(new Object[][]{{"id", ((ArticleListEntity) mAdapter.getData().get(position)).id}}));
                break;
            case 7:
                ContentActivity.newInstance(ContentActivity.DOCTOR_DETAILS_PAGE_ID, ApiRequestParam
                        .requestParam(new Object[][]{{"id", ((DoctorListEntity) mAdapter.getData().get(position)).id}}));
                break;
            // Types 5 and 6 reach this branch, so tapping their rows does nothing.
            default:
                break;
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_list_view;
    }

    /**
     * Empties the list by handing null to the adapter in place of its data.
     */
    public void setTestView() {
        mAdapter.setNewData(null);
    }
}
