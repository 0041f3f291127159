/*
 * Fills consultation list rows with the question text and, when one is present, the text of its
 * answer.
 */
package com.meltatia.user.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.core.base.utils.StringUtils;
import com.meltatia.user.R;
import com.meltatia.user.entity.AdvisoryListEntity;

import java.util.List;

public class AdvisoryListAdapter extends BaseQuickAdapter<AdvisoryListEntity,BaseViewHolder> {

    public AdvisoryListAdapter(@LayoutRes int layoutResId, @Nullable List<AdvisoryListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AdvisoryListEntity item) {
        // Null or empty content leaves tv_content unchanged. Otherwise surrounding whitespace is
        // trimmed, so "  pain \n" shows as "pain".
        if (!StringUtils.isEmpty(item.content)){
            baseViewHolder.setText(R.id.tv_content,item.content.trim());
        }
        // A missing answer clears tv_answer, so a recycled row drops an earlier answer.
        if (item.answer!=null){
            baseViewHolder.setText(R.id.tv_answer,item.answer.content);
        } else {
            baseViewHolder.setText(R.id.tv_answer,"");
        }

    }
}
