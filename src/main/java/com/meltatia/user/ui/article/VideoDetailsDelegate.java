/*
 * Binds the video detail screen (title, author avatar and name, release date, collect state and a
 * video player) from the result payload inside the entity it is given. The host activity owns the
 * network work. A pull-to-refresh calls back into its request. The collect checkbox hands the
 * current state to the activity, which later pushes the outcome back through setCollectView. On
 * the first fill the delegate also sets up the player source and mounts three child fragments for
 * comments, related videos and the comment send box. Later fills only rewrite the text, thumbnail
 * and collect state.
 */
package com.meltatia.user.ui.article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.coder.imageloader.loader.ImageLoader;
import com.core.base.delegate.NetworkSingleDelegate;
import com.core.base.utils.StringUtils;
import com.meltatia.user.R;
import com.meltatia.user.entity.ArticleEntity;
import com.meltatia.user.global.Constant;
import com.meltatia.user.utils.UserUtils;

public class VideoDetailsDelegate extends NetworkSingleDelegate<ArticleEntity> implements View.OnClickListener {

    private VideoDetailsActivity mActivity;
    private ArticleEntity mItem;
    private TextView mTitleView;
    private ImageView mUserImageView;
    private TextView mNameView;
    private TextView mDateView;
    private CheckBox mCollectView;
    private JzvdStd mPlayerView;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // The cast means this delegate only works inside a VideoDetailsActivity, and every click
        // and refresh below goes through this reference.
        mActivity = (VideoDetailsActivity) getActivity();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_video_details;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        TextView titleView = get(R.id.tv_top_title);
        titleView.setText("视频详情");
        get(R.id.iv_share).setVisibility(View.VISIBLE);
        mTitleView = get(R.id.tv_title);
        mUserImageView = get(R.id.iv_user);
        mNameView = get(R.id.tv_name);
        mDateView = get(R.id.tv_date);
        mCollectView = get(R.id.cb_collect);
        mPlayerView = get(R.id.video_player);
        // The back button, the collect box and the share icon are routed to onClick on this
        // delegate.
        setOnClickListener(this, R.id.iv_back, R.id.cb_collect, R.id.iv_share);

    }

    @Override
    public void fillViewData(ArticleEntity entity) {
        try {
            // The view data is the entity's result payload, not the wrapper itself; any failure
            // below is caught so the refresh spinner still stops. Only the first fill sets up the
            // player and adds the fragments; a refresh keeps them.
            boolean first = mItem == null;
            mItem = entity.getResultData();
            mTitleView.setText(mItem.title);
            if (!StringUtils.isEmpty(mItem.authorImage)){
                ImageLoader.with(mActivity)
                        .asCircle()
                        .load(mItem.authorImage)
                        .into(mUserImageView);
            }

            mNameView.setText(mItem.author);
            mDateView.setText(UserUtils.getYMD(mItem.releaseTime));

            if (first) {
                mPlayerView.setUp(mItem.video, mItem.title, 0);
            }
            // The thumbnail is reloaded on every fill, so a refresh picks up a changed cover image
            // even though the player source stays the same.
            ImageLoader.with(getActivity()).load(mItem.titleImage).into(mPlayerView.thumbImageView);
            setCollectView(mItem.isCollect);
            if (first) {
                ArticleAVCommentFragment fragment = ArticleAVCommentFragment.newInstance(mActivity.getVideoId());
                mActivity.loadRootFragment(R.id.fl_comment, fragment);
                // Lists this doctor's videos.
                mActivity.loadRootFragment(R.id.fl_content, AVHeadlineFragment.newInstance(Constant.ARTICLE_VIDEO_TYPE, mActivity.getDoctorId()));
                // The send box is handed the same comment fragment instance created above, so that
                // fragment must exist before this line runs.
                mActivity.loadRootFragment(R.id.fl_send, AVCommentSendFragment.newInstance(mActivity.getVideoId(), fragment));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (getRefreshView().isRefreshing()) {
                getRefreshView().setRefreshing(false);
            }
        }
    }

    /**
     * Writes the state into both the model and the checkbox so the next collect click sends what
     * is shown. It reads mItem, so it needs a completed fill first, or it throws on null.
     */
    public void setCollectView(boolean isCollect) {
        mItem.isCollect = isCollect;
        mCollectView.setChecked(isCollect);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.cb_collect:
                // The current state is sent, not the checkbox's new checked state, so the activity
                // decides the toggle; the box shows that state until the reply sets it. Without an
                // item there is nothing to collect.
                if (mItem != null) {
                    mCollectView.setChecked(mItem.isCollect);
                    mActivity.collect(mItem.isCollect);
                }
                break;

        }
    }

    @Override
    public void onRefresh() {
        // The activity re-requests the data and calls fillViewData again, whose finally block is
        // what stops the refresh spinner.
        mActivity.requestNetData();
    }
}
