/*
 * Personal center screen. UserFragment fetches the profile when a token is stored, and
 * fillViewData shows the avatar and name, keeps the entity and saves its id under user_id for the
 * address page. onClick gates every entry: without a token it opens login instead, and otherwise
 * it opens the matching ContentActivity or ListViewActivity page. Only the pages that need the
 * user id are passed it. stopRefresh lets the fragment end pull-to-refresh when it skips the
 * request.
 */
package com.meltatia.user.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.coder.imageloader.loader.ImageLoader;
import com.core.base.delegate.NetworkSingleDelegate;
import com.core.base.utils.SharedPreUtils;
import com.core.base.utils.StringUtils;
import com.meltatia.user.R;
import com.meltatia.user.entity.UserEntity;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.ui.ContentActivity;
import com.meltatia.user.ui.ListViewActivity;
import com.meltatia.user.ui.LoginActivity;

public class UserDelegate extends NetworkSingleDelegate<UserEntity> implements View.OnClickListener {

    private UserFragment mFragment;
    private ImageView mUserImageView;
    private TextView mNameView;
    /**
     * This is null until fillViewData runs, and onClick relies on that to block the entries that
     * need the id.
     */
    private UserEntity mUserItem;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // The cast assumes the host is a UserFragment, whose token onClick reads.
        mFragment = (UserFragment) getFragment();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        TextView titleView = get(R.id.tv_top_title);
        titleView.setText("个人中心");
        mUserImageView = get(R.id.iv_user);
        mNameView = get(R.id.tv_name);
        View actionView = get(R.id.iv_action);
        actionView.setVisibility(View.VISIBLE);

        setOnClickListener(this,
                R.id.tv_archives,
                R.id.tv_advisory,
                R.id.tv_yy,
                R.id.tv_follow,
                R.id.tv_collect,
                R.id.tv_vip,
                R.id.tv_coupon,
                R.id.tv_balance,
                R.id.tv_address,
                R.id.tv_set,
                R.id.iv_action,
                R.id.cl_set,
                R.id.tv_ttq);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void onClick(View view) {
        // The token is the one UserFragment read in its last requestNetData, so a login elsewhere
        // is not seen here until the next request.
        if (StringUtils.isEmpty(mFragment.getToken())) {
            LoginActivity.newInstance(LoginActivity.LOGIN_TYPE);
            return;
        }
        // The consultation, booking and follow entries need the user id: until the user info has
        // arrived their taps do nothing.
        if (mUserItem == null && (view.getId() == R.id.tv_advisory || view.getId() == R.id.tv_yy
                || view.getId() == R.id.tv_follow)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_archives: //档案
                toast("该功能暂未开放");
                break;
            case R.id.tv_advisory: //咨询列表
                // ApiRequestParam wraps the id as an {"id", value} pair for the target page, and
                // the bookings and follows entries use the same shape.
                ContentActivity.newInstance(ContentActivity.USER_ADVISORY_PAGE_ID, ApiRequestParam.requestParam(new Object[][]{{"id", mUserItem.id}}));
                break;
            case R.id.tv_yy: //预约列表
                ContentActivity.newInstance(ContentActivity.USER_YU_YUE_PAGE_ID, ApiRequestParam.requestParam(new Object[][]{{"id", mUserItem.id}}));
                break;
            case R.id.tv_follow: //我的关注
                ContentActivity.newInstance(ContentActivity.USER_FOLLOW_PAGE_ID, ApiRequestParam.requestParam(new Object[][]{{"id", mUserItem.id}}));
                break;
            case R.id.tv_collect: //我的收藏
                ContentActivity.newInstance(ContentActivity.USER_COLLECT_PAGE_ID, null);
                break;
            case R.id.tv_vip: //会员缴费
                ContentActivity.newInstance(ContentActivity.USER_VIP_PAGE_ID, null);
                break;
            case R.id.tv_coupon: //优惠券
                ListViewActivity.newInstance(ListViewActivity.USER_COUPONS_PAGE_ID, null);
                break;
            case R.id.tv_balance: //余额
                toast("该功能暂未开放");
                break;
            case R.id.tv_address: //收货地址
                ContentActivity.newInstance(ContentActivity.USER_ADDRESS_PAGE_ID, null);
                break;
            case R.id.tv_set:
            case R.id.cl_set:
                ContentActivity.newInstance(ContentActivity.USER_SET_PAGE_ID, null);
                break;
            // The action icon is made visible and clickable in initWidget but does nothing here.
            case R.id.iv_action:
                break;
            case R.id.tv_ttq:
                toast("该功能暂未开放");
                break;
            default:
                break;
        }
    }

    @Override
    public void fillViewData(UserEntity data) {
        mUserItem = data.getResultData();
        // An empty face URL falls back to the bundled default avatar image.
        if (!StringUtils.isEmpty(mUserItem.face)) {
            ImageLoader.with(getActivity())
                    .asCircle()
                    .load(mUserItem.face)
                    .into(mUserImageView);
        } else {
            mUserImageView.setImageResource(R.mipmap.ic_user);
        }
        mNameView.setText(mUserItem.name);
        // The id is stored for UserAddressFragment, which reads user_id to request the address.
        SharedPreUtils.setInt("user_id", mUserItem.id);
    }

    public void stopRefresh() {
        // The spinner is only turned off when it is running.
        if (getRefreshView().isRefreshing()) {
            getRefreshView().setRefreshing(false);
        }
    }

}
