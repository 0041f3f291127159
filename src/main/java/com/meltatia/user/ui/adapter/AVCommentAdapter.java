/*
 * Binds comment entries into list rows through BaseQuickAdapter. The library inflates the layout
 * passed to the constructor and calls convert once for each visible row, passing that row's entry.
 * Each bind sets a round avatar, the comment text and a formatted creation time.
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

public class AVCommentAdapter extends BaseQuickAdapter<RemarkEntity,BaseViewHolder> {

    public AVCommentAdapter(@LayoutRes int layoutResId, @Nullable List<RemarkEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RemarkEntity item) {
        try {
            // With no avatar URL the default avatar is shown, so a recycled row does not keep an
            // earlier one.
            if (!StringUtils.isEmpty(item.userFace)){
                ImageLoader.with(mContext)
                        .asCircle()
                        .load(item.userFace)
                        .into(baseViewHolder.getView(R.id.iv_user));
            } else {
                ImageLoader.with(mContext).load(R.mipmap.ic_user).into(baseViewHolder.getView(R.id.iv_user));
            }
            baseViewHolder.setText(R.id.tv_content,item.content);
            // The date is formatted last, so if parsing throws, the avatar and text are already
            // set and the catch only prints the trace.
            baseViewHolder.setText(R.id.tv_date, Util.parseDateFormat(item.createTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
