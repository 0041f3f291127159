/*
 * Shows the video article list under a banner header. After the base setup creates the adapter,
 * initWidget adds the banner header, a divider and the click listener. The banner's height is
 * fixed once after its first layout, and setBannerData later fills it with image addresses taken
 * from an ad entity. Tapping a row opens VideoDetailsActivity for that video and its doctor.
 */
package com.meltatia.user.ui.article;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.delegate.NetworkListViewDelegate;
import com.core.base.engine.RecyclerViewDivider;
import com.core.base.utils.JsonUtil;
import com.core.base.utils.UIUtils;
import com.meltatia.user.R;
import com.meltatia.user.entity.AdEntity;
import com.meltatia.user.entity.ArticleListEntity;
import com.meltatia.user.ui.adapter.ArticleAdapter;
import com.meltatia.user.utils.BannerImageLoader;
import com.youth.banner.Banner;

import java.util.Arrays;
import java.util.List;

public class VideoDelegate extends NetworkListViewDelegate
        implements BaseQuickAdapter.OnItemClickListener {

    private VideoFragment mFragment;
    private ArticleAdapter mAdapter;
    private Banner mBanner;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (VideoFragment) getFragment();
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
        return new LinearLayoutManager(mFragment.mContext, RecyclerView.VERTICAL, false);
    }

    @Override
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        // Registers this delegate itself as the adapter's load-more listener on the list view.
        mAdapter.setOnLoadMoreListener(this, getListView());
    }

    @Override
    public void setEmptyView() {
        mAdapter.setEmptyView(R.layout.layout_loadsir_empty);
    }

    @Override
    public ArticleAdapter getAdapter() {
        // mAdapter is set only here, so load-more, the empty view and initWidget all depend on
        // getAdapter having run first.
        mAdapter = new ArticleAdapter(R.layout.adapter_article_only_item, null);
        return mAdapter;
    }

    private View getBannerHeadView() {
        View headView = UIUtils.inflate(R.layout.layout_banner_head);
        mBanner = headView.findViewById(R.id.banner);
        setBanner();
        return headView;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // getBannerHeadView assigns mBanner, so setBannerData can only be used after initWidget.
        mAdapter.addHeaderView(getBannerHeadView());
        getListView().addItemDecoration(new RecyclerViewDivider(mFragment.mContext, LinearLayoutManager.HORIZONTAL,
                UIUtils.dip2px(1), getDivideColor(R.color.color_app_divide_line),
                UIUtils.dip2px(10), 0, UIUtils.dip2px(10), 0, true, true));
        mAdapter.setOnItemClickListener(this);
    }

    private void setBanner() {
        mBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call, since changing the layout params triggers another
                // layout pass that would otherwise run this again.
                mBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup.LayoutParams linearParams = mBanner.getLayoutParams();
                // banner height is 3/5 of its width
                linearParams.height = mBanner.getMeasuredWidth() * 3 / 5;
                // Multiplying before dividing keeps integer precision: a width of 1080 gives 3240
                // / 5 = 648, and 1001 gives 3003 / 5 = 600.
                mBanner.setLayoutParams(linearParams);
            }
        });
    }

    public void setBannerData(AdEntity item) {
        // The content1 field of the entity's content is read as a comma-separated list, so a value
        // a,b becomes two images and a value without commas gives one.
        List<String> images = Arrays.asList(JsonUtil.getMsg(item.content, "content1").split(","));
        mBanner.setImages(images).setImageLoader(new BannerImageLoader()).setOnBannerListener(position -> {

        }).start();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArticleListEntity entity = mAdapter.getData().get(position);
        VideoDetailsActivity.newInstance(entity.id, entity.doctorId);
    }
}
