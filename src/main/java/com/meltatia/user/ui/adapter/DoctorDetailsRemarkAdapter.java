/*
 * Binds reviews of a doctor to rows showing the reviewer's round avatar, name, review text and
 * creation date.
 */
package com.meltatia.user.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.imageloader.loader.ImageLoader;
import com.core.base.utils.StringUtils;
import com.core.base.utils.Util;
import com.meltatia.user.R;
import com.meltatia.user.entity.RemarkEntity;

import java.util.List;

public class DoctorDetailsRemarkAdapter extends BaseQuickAdapter<RemarkEntity,BaseViewHolder> {

    public DoctorDetailsRemarkAdapter(@LayoutRes int layoutResId, @Nullable List<RemarkEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RemarkEntity item) {

        // A failed date parse is printed and clears the date, so a recycled row drops a stale date.
        try {
            // With no face URL the image call is skipped, and the view keeps whatever image it
            // already holds.
            if (!StringUtils.isEmpty(item.userFace)){
                ImageLoader.with(mContext)
                        .asCircle()
                        .load(item.userFace)
                        .into(baseViewHolder.getView(R.id.iv_user));
            }
            baseViewHolder.setText(R.id.tv_name,item.userName);
            baseViewHolder.setText(R.id.tv_content,item.content);
            // Formatting comes last, so the name and content are already set if it throws.
            baseViewHolder.setText(R.id.tv_date, Util.parseDateFormat(item.createTime));
        } catch (Exception e) {
            e.printStackTrace();
            baseViewHolder.setText(R.id.tv_date, "");
        }
    }
}
