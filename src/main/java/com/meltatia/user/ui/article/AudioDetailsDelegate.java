/*
 * Shows one audio article: once the fragment hands over the loaded entity, fillViewData fills the
 * text views, author avatar and collect box, and points the fragment's shared VoicePlayController
 * at the audio with this delegate as the prepared listener. When the player is prepared,
 * onPrepared sizes the progress bar to the duration. After that the fragment pushes positions in
 * through setProgress and resets play through setPlayView. Checking or unchecking the play box
 * starts or pauses the controller, and the collect box defers to the fragment, which writes the
 * server's answer back through setCollectView.
 */
package com.meltatia.user.ui.article;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.coder.imageloader.loader.ImageLoader;
import com.core.base.delegate.NetworkSingleDelegate;
import com.core.base.utils.StringUtils;
import com.core.base.utils.VoicePlayTimeUtil;
import com.meltatia.user.R;
import com.meltatia.user.controller.VoicePlayController;
import com.meltatia.user.entity.ArticleEntity;
import com.meltatia.user.global.Constant;
import com.meltatia.user.utils.UserUtils;

public class AudioDetailsDelegate extends NetworkSingleDelegate<ArticleEntity>
        implements View.OnClickListener, MediaPlayer.OnPreparedListener, CompoundButton.OnCheckedChangeListener {

    private TextView mTitleView;
    private ImageView mUserImageView;
    private TextView mNameView;
    private TextView mDateView;
    private CheckBox mCollectView;
    private CheckBox mPlayBtn;
    private ProgressBar mProgressBar;
    private TextView mProgressView, mDurationView;
    private TextView mSubTitleView;
    private AudioDetailsFragment mFragment;
    private VoicePlayController mPlayController;
    private ArticleEntity mItem;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // The controller is read from the fragment once, here, so the fragment must already hold
        // it when create runs; all later play calls go through this reference.
        mFragment = (AudioDetailsFragment) getFragment();
        mPlayController = mFragment.getPlayController();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_voice_details;
    }

    @Override
    public void fillViewData(ArticleEntity item) {
        try {
            // The entity passed in wraps the article; mItem keeps the unwrapped one so
            // setCollectView and the collect click can read and change its flag later.
            mItem = item.getResultData();
            mPlayController.setDataSource(mItem.audio, this);
            mTitleView.setText(mItem.title);
            if (!StringUtils.isEmpty(mItem.authorImage)) {
                ImageLoader.with(mFragment.mContext).asCircle().load(mItem.authorImage).into(mUserImageView);
            }
            mNameView.setText(mItem.author);
            mDateView.setText(UserUtils.getYMD(mItem.releaseTime));
            mSubTitleView.setText(mItem.subTitle);
            setCollectView(mItem.isCollect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the entity flag and the checkbox in step, so the next collect click sends the request
     * that matches what is shown.
     */
    public void setCollectView(boolean isCollect) {
        mItem.isCollect = isCollect;
        mCollectView.setChecked(isCollect);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        ((TextView) get(R.id.tv_top_title)).setText("语音详情");
        get(R.id.iv_share).setVisibility(View.VISIBLE);
        mTitleView = get(R.id.tv_title);
        mUserImageView = get(R.id.iv_user);
        mNameView = get(R.id.tv_name);
        mDateView = get(R.id.tv_date);
        mCollectView = get(R.id.cb_collect);
        mPlayBtn = get(R.id.cb_play);
        mSubTitleView = get(R.id.tv_sub_title);
        mProgressBar = get(R.id.progress);
        mProgressView = get(R.id.tv_progress);
        mDurationView = get(R.id.tv_duration);
        // Play and pause follow the checked state rather than clicks, so setPlayView(false) from
        // the fragment at completion also reaches onCheckedChanged and calls pauseVoice.
        mPlayBtn.setOnCheckedChangeListener(this);
        // One comment list instance is shown in the remark slot and also passed to the send
        // fragment, which ties the two together.
        ArticleAVCommentFragment commentFragment = ArticleAVCommentFragment.newInstance(mFragment.getArticleId());
        mFragment.loadRootFragment(R.id.fl_remark, commentFragment);
        mFragment.loadRootFragment(R.id.fl_content, AVHeadlineFragment.newInstance(Constant.ARTICLE_AUDIO_TYPE, mFragment.getDoctorId()));
        mFragment.loadRootFragment(R.id.fl_send, AVCommentSendFragment.newInstance(mFragment.getArticleId(), commentFragment));
        setOnClickListener(this, R.id.iv_back, R.id.cb_play, R.id.cb_collect, R.id.iv_share);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mFragment.finish();
                break;
            case R.id.cb_collect:
                // Passes the state from before the click; the fragment adds when it is false and
                // removes when it is true, and the checkbox is set again from the server reply.
                // Until then it shows that state. Without an item there is nothing to collect.
                if (mItem != null) {
                    mCollectView.setChecked(mItem.isCollect);
                    mFragment.collect(mItem.isCollect);
                }
                break;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Max and positions share the controller's unit: with a duration of 90000 the bar fills
        // when setProgress receives 90000, and both texts go through the same millisecond
        // formatter.
        mProgressBar.setMax(mPlayController.getDuration());
        mDurationView.setText("/" + VoicePlayTimeUtil.getMinuteByMillisecondForm(mPlayController.getDuration()));
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
        mProgressView.setText(VoicePlayTimeUtil.getMinuteByMillisecondForm(progress));
    }

    public void setPlayView(boolean isPlay) {
        mPlayBtn.setChecked(isPlay);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.cb_play) {
            if (isChecked) {
                mPlayController.playVoice();
            } else {
                mPlayController.pauseVoice();
            }
        }
    }
}
