/*
 * Shows a doctor's profile and consultation prices on a booking screen, and turns a tap on a price
 * option into a date pick and then a payment request. The owning fragment first calls setYuYueView
 * with the consultation type, which sets the title and hides options, and later calls fillViewData
 * with the loaded doctor. A tap on an option records kind and cost and opens the date popup;
 * onDate then hands kind, cost and the picked date back to the fragment. The fragment calls
 * setFollowView after a follow or unfollow request succeeds.
 */
package com.meltatia.user.ui.advisory;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.coder.imageloader.loader.ImageLoader;
import com.core.base.delegate.NetworkSingleDelegate;
import com.core.base.utils.StringUtils;
import com.core.base.utils.Util;
import com.meltatia.user.R;
import com.meltatia.user.entity.DoctorEntity;
import com.meltatia.user.ui.pop.YuYuePopupWindow;

public class VoiceAdvisoryDelegate extends NetworkSingleDelegate<DoctorEntity>
        implements View.OnClickListener, YuYuePopupWindow.YuYueClickListener {
    private VoiceAdvisoryFragment mFragment;
    private ImageView mDoctorImageView;
    private TextView mDoctorNameView;
    private TextView mDoctorTitleView;
    private TextView mFollowView;
    private TextView mDoctorContent;

    private TextView mTitleView;
    private TextView mYyCostView;
    private TextView mYyFreeCostView;
    private TextView mYyfreeView;
    private TextView mJjCostView;
    private TextView mJjFreeCostView;
    private TextView mJjFreeView;
    private TextView mKxCostView;
    private TextView mKxFressCostView;
    private TextView mKxFreeView;
    private YuYuePopupWindow mPopupWindow;
    private DoctorEntity mItem;
    /**
     * mType is the type given to setYuYueView and decides which prices are shown and charged; kind
     * (1, 2 or 3) and cost are set by the last option tapped and stay there until onDate reads
     * them.
     */
    private int mType, kind;
    private double cost;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // The cast holds only while this delegate is hosted by a VoiceAdvisoryFragment; any other
        // host throws ClassCastException here.
        mFragment = (VoiceAdvisoryFragment) getFragment();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTitleView = get(R.id.tv_top_title);
        // The popup gets this delegate as its listener, which is how a picked date comes back
        // through onDate.
        mPopupWindow = new YuYuePopupWindow(this);
        mDoctorImageView = get(R.id.iv_doctor_user);
        mDoctorNameView = get(R.id.tv_doctor_name);
        mDoctorTitleView = get(R.id.tv_doctor_title);
        mFollowView = get(R.id.tv_follow);
        mDoctorContent = get(R.id.tv_doctor_content);

        mYyCostView = get(R.id.tv_yy_cost);
        mYyFreeCostView = get(R.id.tv_yy_free_cost);
        mYyfreeView = get(R.id.tv_yy_free);
        mJjCostView = get(R.id.tv_jj_cost);
        mJjFreeCostView = get(R.id.tv_jj_free_cost);
        mJjFreeView = get(R.id.tv_jj_free);
        mKxCostView = get(R.id.tv_kx_cost);
        mKxFressCostView = get(R.id.tv_kx_free_cost);
        mKxFreeView = get(R.id.tv_kx_free);

        // A single listener serves all five views, and onClick tells them apart by view id.
        setOnClickListener(this,
                R.id.tv_follow,
                R.id.iv_back,
                R.id.rl_yy,
                R.id.rl_jj,
                R.id.rl_kx);
    }

    @Override
    public void onClick(View v) {
        // tv_follow and the three options read mItem, so a tap on them before fillViewData has run
        // throws a NullPointerException.
        switch (v.getId()) {
            case R.id.tv_follow:
                mFragment.follow(mItem.isFollow);
                break;
            case R.id.iv_back:
                mFragment.finish();
                break;
            case R.id.rl_yy:
                kind = 1;
                // Type 3 charges doctorCost5 for the first option, the same field fillViewData
                // shows for that type; every other type charges doctorCost2.
                if (mType == 3) {
                    cost = mItem.doctorCost5;
                } else {
                    cost = mItem.doctorCost2;
                }
                mPopupWindow.show(get(R.id.tv_yy_add));
                break;
            case R.id.rl_jj:
                kind = 2;
                cost = mItem.doctorCost3;
                mPopupWindow.show(get(R.id.tv_jj_add));
                break;
            case R.id.rl_kx:
                kind = 3;
                cost = mItem.doctorCost4;
                mPopupWindow.show(get(R.id.tv_kx_add));
                break;
        }
    }

    @Override
    public void onDate(String date) {
        mPopupWindow.dismiss();
        // The popup is closed before leaving the screen. The cost passed on is the raw entity
        // value, not divided by 100 as it is for display.
        mFragment.gotoPayFragment(kind, cost, date);
    }

    public void setYuYueView(int type) {
        mType = type;
        // Type 3 keeps only the first option visible. Types other than 2 and 3 leave the title as
        // the layout sets it.
        if (type == 3) {
            mTitleView.setText("视频问诊");
            get(R.id.rl_jj).setVisibility(View.GONE);
            get(R.id.rl_kx).setVisibility(View.GONE);
        } else if (type == 2) {
            mTitleView.setText("电话问诊");
        }
    }

    @Override
    public void fillViewData(DoctorEntity entity) {
        // Each call replaces mItem, which onClick and setFollowView read afterwards.
        mItem = entity.getResultData();

        // No image is requested for an empty face value, so the layout's default image stays.
        if (!StringUtils.isEmpty(mItem.face)) {
            ImageLoader.with(mFragment.mContext)
                    .asCircle()
                    .load(mItem.face)
                    .into(mDoctorImageView);
        }
        mDoctorNameView.setText(mItem.name);
        mDoctorTitleView.setText(mItem.doctorProfessionalTitle);

        if (mItem.isFollow) {
            mFollowView.setText("已关注");
        } else {
            mFollowView.setText("+ 关注");
        }

        mDoctorContent.setText(mItem.doctorProficient);

        // Costs are stored in hundredths, so a doctorCost2 of 5000 shows as "￥" plus
        // Util.formatNumber(50.0). For types other than 2 and 3, the price views keep their layout
        // text.
        if (mType == 3) {
            mYyCostView.setText("￥" + Util.formatNumber(mItem.doctorCost5 / 100d));
        } else if (mType == 2) {
            mYyCostView.setText("￥" + Util.formatNumber(mItem.doctorCost2 / 100d));
            mJjCostView.setText("￥" + Util.formatNumber(mItem.doctorCost3 / 100d));
            mKxCostView.setText("￥" + Util.formatNumber(mItem.doctorCost4 / 100d));
        }

        // When octorXsmf is 1, all three prices are struck through and the free labels are shown.
        // The flag set is replaced rather than added to, so ANTI_ALIAS_FLAG is ORed back in. There
        // is no else branch, so a later call with another value does not undo this.
        if (mItem.octorXsmf == 1) {
            mYyCostView.setTextColor(mFragment.mContext.getResources().getColor(R.color.text_color));
            mYyCostView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mYyFreeCostView.setVisibility(View.VISIBLE);
            mYyfreeView.setVisibility(View.VISIBLE);
            mJjCostView.setTextColor(mFragment.mContext.getResources().getColor(R.color.text_color));
            mJjCostView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mJjFreeCostView.setVisibility(View.VISIBLE);
            mJjFreeView.setVisibility(View.VISIBLE);
            mKxCostView.setTextColor(mFragment.mContext.getResources().getColor(R.color.text_color));
            mKxCostView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mKxFressCostView.setVisibility(View.VISIBLE);
            mKxFreeView.setVisibility(View.VISIBLE);
        }

    }

    public void setFollowView(boolean isFollow) {
        // Updating mItem makes the next tap on the follow view send the opposite request.
        mItem.isFollow = isFollow;
        if (isFollow) {
            mFollowView.setText("已关注");
            toast("关注成功");
        } else {
            mFollowView.setText("+ 关注");
            toast("取消关注");
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_voice_advisory;
    }

}
