/*
 * Binds appointment list rows: status2 picks the state text and colour, the action button's text
 * and colour, and the logo. The doctor name, formatted appointment and creation times, type and
 * order number follow. tv_yy is registered as a child click target, so the list's child-click
 * listener receives taps on the action button.
 */
package com.meltatia.user.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.core.base.utils.Util;
import com.meltatia.user.R;
import com.meltatia.user.entity.YyListEntity;

import java.util.List;

public class MultimediaAdvisoryListAdapter extends BaseQuickAdapter<YyListEntity, BaseViewHolder> {
    public MultimediaAdvisoryListAdapter(int layoutResId, @Nullable List<YyListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YyListEntity item) {
        try {
            // Statuses 1 and 2 share the pending look, -1 and -2 the cancelled look, and 3 the
            // completed look; any other value leaves the state views, button and logo as a
            // recycled row last had them.
            if (item.status2 == 1 || item.status2 == 2) {
                helper.setText(R.id.tv_state, "待执行");
                helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.yy_state_text_color));
                helper.setText(R.id.tv_yy, "取消预约");
                helper.setTextColor(R.id.tv_yy, mContext.getResources().getColor(R.color.text_color_hui));
                helper.setImageResource(R.id.iv_logo, R.mipmap.ic_user_yy_logo);
            } else if (item.status2 == -2 || item.status2 == -1) {
                helper.setText(R.id.tv_state, "已取消");
                helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.text_color_light));
                helper.setText(R.id.tv_yy, "再次预约");
                helper.setTextColor(R.id.tv_yy, mContext.getResources().getColor(R.color.yy_text_color));
                helper.setImageResource(R.id.iv_logo, R.mipmap.ic_yy_overdue);
            } else if (item.status2 == 3) {
                helper.setText(R.id.tv_state, "已完成");
                helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.text_color_light));
                helper.setText(R.id.tv_yy, "再次预约");
                helper.setTextColor(R.id.tv_yy, mContext.getResources().getColor(R.color.yy_text_color));
                helper.setImageResource(R.id.iv_logo, R.mipmap.ic_yy_fulfill);
            }
            helper.setText(R.id.tv_name, item.doctorName);
            // The appointment time and the creation time use two different Util formatters.
            helper.setText(R.id.tv_yy_date, Util.parseDateFormat(item.appointmentTime));
            helper.setText(R.id.tv_put_date, Util.parseFormat(item.createTime));
            helper.setText(R.id.tv_type_value, item.getType());
            helper.setText(R.id.tv_order_num, item.number);
            // This registration sits after the formatting calls inside the try, so if one of them
            // throws, that row's button is not registered and the later fields stay unset.
            helper.addOnClickListener(R.id.tv_yy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
