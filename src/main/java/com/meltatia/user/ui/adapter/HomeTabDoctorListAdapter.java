/*
 * Binds a doctor list row from a DoctorListEntity: the face URL is drawn as a circular image, or
 * the default picture is shown when it is empty. Name and proficiency go straight to text views,
 * and doctorOnline decides the booking label's text and enabled state.
 */
package com.meltatia.user.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.imageloader.loader.ImageLoader;
import com.core.base.utils.StringUtils;
import com.meltatia.user.R;
import com.meltatia.user.entity.DoctorListEntity;

import java.util.List;

public class HomeTabDoctorListAdapter extends BaseQuickAdapter<DoctorListEntity, BaseViewHolder> {
    public HomeTabDoctorListAdapter(int layoutResId, @Nullable List<DoctorListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorListEntity item) {
        if (!StringUtils.isEmpty(item.face)) {
            ImageLoader.with(mContext).
                    asCircle().
                    load(item.face)
                    .into(helper.getView(R.id.iv_user));
        } else {
            // A recycled row may still hold or be loading another doctor's photo: stop that load
            // and show the default picture.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_user));
            helper.setImageResource(R.id.iv_user, R.mipmap.ic_user);
        }
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_proficient_value, item.doctorProficient);
        // Only 0 counts as offline, which shows "not online" and disables the label; any other
        // value shows "bookable" and enables it. Both branches set enabled, since a recycled row
        // keeps the state of its last bind.
        if (item.doctorOnline == 0) {
            helper.setText(R.id.tv_yy, "不在线");
            helper.getView(R.id.tv_yy).setEnabled(false);
        } else {
            helper.setText(R.id.tv_yy, "可预约");
            helper.getView(R.id.tv_yy).setEnabled(true);
        }
    }
}
