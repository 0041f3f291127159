/*
 * Builds and fills the question-details screen for its fragment. The screen is a list of related
 * questions, and its adapter carries four header views: the question and doctor card, the
 * follow-up input, the rating row and the related-list title. All four are inflated once in
 * initWidget, then filled or removed when the fragment passes back network results through
 * setDoctorItem, setAdvisoryQuestion, setAdvisoryListQuestion and listHeadTitleView. User actions
 * (back, share, follow, rating, follow-up submit, collect and item taps) are routed back into
 * fragment methods. The collect button reads item, the question last given to setAdvisoryQuestion,
 * and setCollect updates its flag once the server answers.
 */
package com.meltatia.user.ui.advisory;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coder.imageloader.loader.ImageLoader;
import com.core.base.delegate.NetworkListViewDelegate;
import com.core.base.engine.RecyclerViewDivider;
import com.core.base.engine.TextWatcherWrapper;
import com.core.base.utils.CalendarUtils;
import com.core.base.utils.SharedPreUtils;
import com.core.base.utils.StringUtils;
import com.core.base.utils.UIUtils;
import com.core.base.utils.Util;
import com.core.base.view.imagewatcher.MessagePicturesLayout;
import com.google.gson.JsonObject;
import com.meltatia.user.R;
import com.meltatia.user.entity.AdvisoryEntity;
import com.meltatia.user.entity.AdvisoryListEntity;
import com.meltatia.user.entity.DoctorEntity;
import com.meltatia.user.ui.adapter.AdvisoryDetailsAdapter;
import com.meltatia.user.ui.adapter.AdvisoryListAdapter;
import com.meltatia.user.ui.pop.RatingBarPopup;
import com.meltatia.user.ui.view.RollEditText;
import com.meltatia.user.utils.UserUtils;

import java.util.List;

/**
 * The class acts as its own listener for rating-popup submits, view clicks, thumbnail clicks and
 * related-list item clicks, so each of those events ends up in one of the methods below.
 */
public class AdvisoryDetailsDelegate extends NetworkListViewDelegate implements RatingBarPopup.EventClickListener, View.OnClickListener, MessagePicturesLayout.Callback, BaseQuickAdapter.OnItemClickListener {
    /**
     * Adapter of the outer list: related questions as rows, plus the four header views; created in
     * getAdapter.
     */
    private AdvisoryListAdapter mAdapter;
    /**
     * Adapter of the nested list inside the question header, which shows the answers and
     * follow-ups.
     */
    private AdvisoryDetailsAdapter mAdvisoryAdapter;

    private View mAddAdvisoryView;
    /**
     * Assigned only in the branch of addAdvisoryView that keeps the follow-up header; tv_submit
     * gets its listener in that same branch, so submit clicks only happen once this is set.
     */
    private RollEditText mAddContentEditView;


    private AdvisoryDetailsFragment mFragment;
    private ImageView mImageView;
    private TextView mNameView;
    private TextView mContentView;
    private TextView mDateView;
    private MessagePicturesLayout mPicturesLayout;

    private ImageView mDoctorImageView;
    private TextView mDoctorNameView;
    private TextView mDoctorTitleView;
    private TextView mFollowView;
    private TextView mDoctorContentView;

    /**
     * Created only when the current user wrote the question, isTempReply is 1 and no score exists
     * yet; rl_evaluate gets its click listener in that same branch.
     */
    private RatingBarPopup mRatingBarPop;
    private View mScoreView;

    private View mListHeadTitleView;

    /**
     * Its id and collect flag feed the collect button in the share sheet.
     */
    private AdvisoryEntity item;
    private BottomSheetDialog mDialog;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // Kept typed as AdvisoryDetailsFragment so the handlers can call its own methods, such as
        // follow, addAdvisory, collect and getHelper.
        mFragment = (AdvisoryDetailsFragment) getFragment();
    }

    @Override
    public RecyclerView getListView() {
        return get(R.id.advisory_list_view);
    }

    @Override
    public LinearLayoutManager getManager() {
        // Returns a new vertical, non-reversed manager on each call.
        return new LinearLayoutManager(mFragment.mContext, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // Load-more is attached to the adapter made in getAdapter, so that adapter must already
        // exist.
        mAdapter.setOnLoadMoreListener(listener, recyclerView);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter starts with no rows; initWidget, setOnLoadMoreListener and the header
        // setters all use the mAdapter assigned here.
        mAdapter = new AdvisoryListAdapter(R.layout.adapter_advisory_list_item, null);
        return mAdapter;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        TextView textView = get(R.id.tv_top_title);
        textView.setText("问答详情");
        get(R.id.iv_share).setVisibility(View.VISIBLE);
        // The header indexes fix the top-to-bottom order: question card, follow-up input, rating
        // row, list title. The later setters may remove the middle two, and the rest keep their
        // order.
        mAdapter.addHeaderView(advisoryDetailsHeadView(), 0);
        mAdapter.addHeaderView(addAdvisoryView(), 1);
        mAdapter.addHeaderView(addScoreView(), 2);

        mAdapter.addHeaderView(addListHeadTitleView(), 3);
        // Adds a 1dp divider in the app's divider colour between the rows of the outer list.
        getListView().addItemDecoration(new RecyclerViewDivider(mFragment.mContext, LinearLayoutManager.HORIZONTAL, UIUtils.dip2px(1),
                mFragment.getResources().getColor(R.color.color_app_divide_line), UIUtils.dip2px(10), 0, UIUtils.dip2px(10), 0));

        mAdapter.setOnItemClickListener(this);
        // The follow, submit and rating buttons get their listeners where their views are built,
        // not here.
        setOnClickListener(this, R.id.iv_back, R.id.iv_share);
        // The share dialog is built once and kept in mDialog; its collect and cancel buttons route
        // to onClick.
        shareDialog();
    }

    private View addListHeadTitleView() {
        mListHeadTitleView = UIUtils.inflate(R.layout.layout_advisory_details_list_title);
        return mListHeadTitleView;
    }

    private View advisoryDetailsHeadView() {
        View view = UIUtils.inflate(R.layout.layout_advisory_details_head);

        mDoctorImageView = view.findViewById(R.id.iv_doctor_user);
        mDoctorNameView = view.findViewById(R.id.tv_doctor_name);
        mDoctorTitleView = view.findViewById(R.id.tv_doctor_title);
        mFollowView = view.findViewById(R.id.tv_follow);
        mDoctorContentView = view.findViewById(R.id.tv_doctor_content);

        mImageView = view.findViewById(R.id.iv_user);
        mNameView = view.findViewById(R.id.tv_name);
        mDateView = view.findViewById(R.id.tv_date);
        mContentView = view.findViewById(R.id.tv_content);
        mPicturesLayout = view.findViewById(R.id.mp_image);
        RecyclerView recyclerView = view.findViewById(R.id.list_view);
        // Nested scrolling is off so the answer list inside the header does not scroll by itself,
        // and the outer list does the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Puts a 7dp gap above every answer row, including the first.
                outRect.top = UIUtils.dip2px(7);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mFragment.mContext, LinearLayoutManager.VERTICAL, false));
        // Starts empty; setAdvisoryListQuestion supplies the rows, and setAdvisoryQuestion passes
        // the reply and user through setReplyer.
        mAdvisoryAdapter = new AdvisoryDetailsAdapter(R.layout.adapter_advisory_details_item, null);
        recyclerView.setAdapter(mAdvisoryAdapter);
        mFollowView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onSubmitRating(int rating) {
        // The popup closes before the score request is sent. On success the fragment reloads the
        // question, which runs setAdvisoryQuestion again and redraws the rating row.
        mRatingBarPop.dismiss();
        mFragment.advisoryScore(rating);
    }

    /**
     * One handler serves the toolbar, the share sheet, the follow button, the rating row and the
     * follow-up submit button, told apart by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mFragment.finish();
                break;

            case R.id.rl_evaluate:
                // The popup is anchored on the rating row; mRatingBarPop is created in the
                // scoreView branch that also registers this click.
                mRatingBarPop.show(get(R.id.rl_evaluate));
                break;
            case R.id.tv_follow:
                mFragment.follow();
                break;
            case R.id.tv_submit:
                String content = mAddContentEditView.getText().toString();
                // addAdvisory rejects empty text with a toast, so the text is passed on unchecked.
                mFragment.addAdvisory(content);
                break;
            case R.id.iv_share:
                mDialog.show();
                break;
            case R.id.tv_collect:
                mDialog.dismiss();
                // A collect value of 0 makes the fragment add the question, and any other value
                // removes it; setCollect updates the flag after the server replies.
                mFragment.collect(item.id, item.collect);
                break;
            case R.id.tv_cancel:
                mDialog.dismiss();
                break;

        }
    }

    /**
     * Called from the doctor callback. The avatar is loaded only when a face URL is present;
     * otherwise the image view keeps whatever it already shows.
     */
    public void setDoctorItem(DoctorEntity doctor) {
        if (!StringUtils.isEmpty(doctor.face))
            ImageLoader.with(mFragment.mContext)
                    .asCircle()
                    .load(doctor.face)
                    .into(mDoctorImageView);
        mDoctorNameView.setText(doctor.name);
        mDoctorTitleView.setText(doctor.doctorProfessionalTitle);
        mDoctorContentView.setText(doctor.doctorDescription);
        // Uses the same two labels as setFollowView, which the fragment calls after a follow or
        // unfollow succeeds.
        if (doctor.isFollow) {
            mFollowView.setText("已关注");
        } else {
            mFollowView.setText("+ 关注");
        }
    }

    /**
     * Runs after the first load and again after a rating succeeds. It first decides which optional
     * headers stay, then fills the question card.
     */
    public void setAdvisoryQuestion(AdvisoryEntity item) {
        this.item = item;
        addAdvisoryView(item);
        scoreView(item);
        mAdvisoryAdapter.setReplyer(item.reply, item.user);
        // The try covers only the question card; an exception there is printed, and the card keeps
        // whatever was set before it.
        try {
            if (!StringUtils.isEmpty(item.user.face))
                ImageLoader.with(mFragment.mContext)
                        .asCircle()
                        .load(item.user.face)
                        .into(mImageView);
            mNameView.setText(item.user.name);
            mContentView.setText(item.content);
            mDateView.setText(UserUtils.getYMD(item.createTime));
            if (!StringUtils.isEmpty(item.images)) {
                mPicturesLayout.setVisibility(View.VISIBLE);
                // The string returned by launchUrl is split on commas, so each comma-separated
                // entry becomes one picture; the same list is passed as both the thumbnail and the
                // full-size arguments.
                mPicturesLayout.set(Util.convert(Util.asList(UserUtils.launchUrl(item.images).split(","))),
                        Util.convert(Util.asList(UserUtils.launchUrl(item.images).split(","))), true);
                // Thumbnail taps come back to onThumbPictureClick, which opens the fragment's
                // image viewer.
                mPicturesLayout.setCallback(this);
            } else {
                mPicturesLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private View addScoreView() {
        mScoreView = UIUtils.inflate(R.layout.layout_rating_bar);
        return mScoreView;
    }

    /**
     * There are four outcomes. The author with a reply and a score sees the title "my rating" with
     * the stars. The author with a reply but no score keeps a row that opens the rating popup.
     * Anyone else sees the doctor's score if it is above 0. In every other case the row is
     * removed.
     */
    private void scoreView(AdvisoryEntity item) {
        // user_id falls back to 0 when it is not stored in preferences.
        if (item.createUser == SharedPreUtils.getInt("user_id", 0) && item.isTempReply == 1) {
            TextView title = mScoreView.findViewById(R.id.tv_rating_title);
            AppCompatRatingBar rating = mScoreView.findViewById(R.id.rating_bar);
            if (item.score > 0) {
                title.setText("我的评价");
                rating.setRating(item.score);
            } else {
                mRatingBarPop = new RatingBarPopup(this);
                mScoreView.findViewById(R.id.rl_evaluate).setOnClickListener(this);
            }
        } else {
            if (item.score > 0) {
                TextView title = mScoreView.findViewById(R.id.tv_rating_title);
                AppCompatRatingBar rating = mScoreView.findViewById(R.id.rating_bar);
                title.setText("医生评价");
                rating.setRating(item.score);
            } else {
                // The row is removed rather than hidden, so the list title moves up directly under
                // the follow-up input.
                mAdapter.removeHeaderView(mScoreView);
            }
        }

    }

    private View addAdvisoryView() {
        mAddAdvisoryView = UIUtils.inflate(R.layout.layout_add_advisory);
        return mAddAdvisoryView;
    }

    private void addAdvisoryView(AdvisoryEntity item) {
        // The follow-up input stays only for the question's author, while fewer than 2 follow-ups
        // exist and hoursBetween(createTime) is below 24. For example, one follow-up at hour 23
        // keeps the input, while a second follow-up, or reaching hour 24, removes it.
        if (item.createUser == SharedPreUtils.getInt("user_id", 0) && item.additionalQuestionTotal < 2 && CalendarUtils.hoursBetween(item.createTime) < 24) {
            mAddAdvisoryView.findViewById(R.id.tv_submit).setOnClickListener(this);
            mAddContentEditView = mAddAdvisoryView.findViewById(R.id.et_content);
            final TextView textView = mAddAdvisoryView.findViewById(R.id.tv_num);
            mAddContentEditView.addTextChangedListener(new TextWatcherWrapper() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows the running length against 500; for example, 12 characters gives
                    // "12/500".
                    textView.setText(s.toString().length() + "/500");
                }
            });
        } else {
            mAdapter.removeHeaderView(mAddAdvisoryView);
        }
    }

    public void setAdvisoryListQuestion(List<AdvisoryListEntity> answers) {
        // Replaces the whole answer list rather than appending to it, then scrolls the outer list
        // back to the top, where the question header sits.
        mAdvisoryAdapter.setNewData(answers);
        getListView().scrollToPosition(0);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_advisory_details;
    }


    @Override
    public void onThumbPictureClick(ImageView imageView, SparseArray<ImageView> imageInfo, List<Uri> urlList) {
        // Passes the tapped thumbnail, the on-screen thumbnails and the URLs to the viewer that
        // the fragment builds in its onCreate.
        mFragment.getHelper().show(imageView, imageInfo, urlList);
    }

    @Override
    public void setEmptyView() {

    }

    @Override
    public void onRefresh() {
        // The base refresh runs first, then the fragment requests the doctor, question and answers
        // again.
        super.onRefresh();
        mFragment.requestNetData();
    }

    public void listHeadTitleView() {
        // Called after each related-list page loads. With no related rows the title header is
        // dropped, and nothing here adds it back.
        if (mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
            mAdapter.removeHeaderView(mListHeadTitleView);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens a new detail screen for the tapped related question, passing type, id and replyId
        // in the order newInstance expects.
        AdvisoryListEntity item = mAdapter.getData().get(position);
        mFragment.start(AdvisoryDetailsFragment.newInstance(item.type, item.id, item.replyId));
    }

    public void setFollowView(boolean isFollow) {
        if (isFollow) {
            mFollowView.setText("已关注");
        } else {
            mFollowView.setText("+ 关注");
        }
    }

    private void shareDialog() {
        // Built once and reused for every share tap.
        mDialog = new BottomSheetDialog(mFragment.mContext);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }

                // Returning false lets the key event carry on even after back has dismissed the
                // dialog.
                return false;
            }
        });
        View contentView = View.inflate(mFragment.mContext, R.layout.layout_share_dialog, null);
        contentView.findViewById(R.id.tv_collect).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mDialog.setContentView(contentView);
    }

    public void setCollect(int collect) {
        // Only the local flag changes; the next collect tap reads it to choose between adding and
        // removing.
        item.collect = collect;
    }
}
