/*
 * Binds headline rows whose text field is chosen once by the constructor's type: type 0 shows the
 * item's content, types 1 to 3 show its title.
 */
package com.meltatia.user.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltatia.user.R;
import com.meltatia.user.entity.AggregationData;

import java.util.List;

public class SimpleHeadlineAdapter extends BaseQuickAdapter<AggregationData, BaseViewHolder> {

    /**
     * Fixed for the adapter's life; a value outside 0 to 3 matches no case, so tv_title keeps
     * whatever the layout or a recycled row had.
     */
    private final int mType;

    public SimpleHeadlineAdapter(int layoutResId, @Nullable List<AggregationData> data, int type) {
        super(layoutResId, data);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, AggregationData item) {
        switch (mType) {
            case 0:
                holder.setText(R.id.tv_title, item.content);
                break;
            case 1:
            case 2:
            case 3:
                holder.setText(R.id.tv_title, item.title);
                break;
        }
    }
}
