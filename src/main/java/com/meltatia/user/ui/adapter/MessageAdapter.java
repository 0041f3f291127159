package com.meltatia.user.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.core.base.utils.Util;
import com.meltatia.user.R;
import com.meltatia.user.entity.MessageEntity;

import java.text.ParseException;
import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {
    public MessageAdapter(int layoutResId, @Nullable List<MessageEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntity item) {
        // If the time parse throws, content is already set and tv_time is cleared, so a recycled
        // row shows no old time.
        try {
            helper.setText(R.id.tv_content, item.content);
            helper.setText(R.id.tv_time, Util.parseFormat(item.createTime));
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.tv_time, "");
        }
    }
}
