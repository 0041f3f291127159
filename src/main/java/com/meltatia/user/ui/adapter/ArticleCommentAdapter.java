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

/**
 * Binds an article comment row with avatar, name, content and date.
 */
public class ArticleCommentAdapter extends BaseQuickAdapter<RemarkEntity,BaseViewHolder> {

    public ArticleCommentAdapter(@LayoutRes int layoutResId, @Nullable List<RemarkEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RemarkEntity item) {
        try {
            // getAdapterPosition includes any header, so this equals the data size only for the
            // last row when one header sits above. The line is hidden there and shown again when
            // the holder is reused for another row.
            baseViewHolder.setGone(R.id.dash_line,true);
            if (baseViewHolder.getAdapterPosition()==getData().size()){
                baseViewHolder.setGone(R.id.dash_line,false);
            }
            if (!StringUtils.isEmpty(item.userFace)){
                ImageLoader.with(mContext)
                        .asCircle()
                        .load(item.userFace)
                        .into(baseViewHolder.getView(R.id.iv_user));
            } else {
                ImageLoader.with(mContext).load(R.mipmap.ic_user).into(baseViewHolder.getView(R.id.iv_user));
            }
            baseViewHolder.setText(R.id.tv_name,item.userName);
            baseViewHolder.setText(R.id.tv_content,item.content);
            baseViewHolder.setText(R.id.tv_date, Util.parseDateFormat(item.createTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
