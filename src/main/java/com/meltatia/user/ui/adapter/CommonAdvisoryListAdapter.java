/*
 * Binds consultation entries to rows showing the replier's round avatar, name, content and date.
 * The date goes through Util.parseDateFormat first; on a ParseException it falls back to
 * UserUtils.getYMD on the same value. Any other failure is only printed.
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
import com.meltatia.user.entity.AdvisoryListEntity;
import com.meltatia.user.utils.UserUtils;

import java.text.ParseException;
import java.util.List;

public class CommonAdvisoryListAdapter extends BaseQuickAdapter<AdvisoryListEntity,BaseViewHolder> {
    public CommonAdvisoryListAdapter(@LayoutRes int layoutResId, @Nullable List<AdvisoryListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AdvisoryListEntity item) {

        try {
            if (!StringUtils.isEmpty(item.replyFace)){
                ImageLoader.with(mContext)
                        .asCircle()
                        .load(item.replyFace).into(baseViewHolder.getView(R.id.iv_user));
            }

            baseViewHolder.setText(R.id.tv_name,item.replyName);
            baseViewHolder.setText(R.id.tv_content,item.content);
            // The date is the last step, so when parsing fails here the name and content are
            // already filled before the fallback runs.
            baseViewHolder.setText(R.id.tv_date, Util.parseDateFormat(item.createTime));
        } catch (ParseException e) {
            try {
                // If the fallback also throws, the trace is printed and tv_date keeps its earlier
                // text.
                baseViewHolder.setText(R.id.tv_date, UserUtils.getYMD(item.createTime));
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
