/*
 * Binds coupon entries to rows showing the price, name, check state, an optional get button and
 * the expiry date.
 */
package com.meltatia.user.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.core.base.utils.Util;
import com.meltatia.user.R;
import com.meltatia.user.entity.CouponsEntity;

import java.util.List;

public class CouponsAdapter extends BaseQuickAdapter<CouponsEntity,BaseViewHolder>{

    /**
     * Stays true with the two-argument constructor, so the get button shows unless the caller
     * passes false.
     */
    private boolean visible = true;


    public CouponsAdapter(@LayoutRes int layoutResId, @Nullable List<CouponsEntity> data) {
        super(layoutResId, data);
    }

    public CouponsAdapter(@LayoutRes int layoutResId, @Nullable List<CouponsEntity> data,boolean visible) {
        super(layoutResId, data);
        this.visible = visible;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouponsEntity item) {
        try {
            // The price is held in hundredths: 1250 becomes 12.5 before formatting, and a yuan
            // sign goes in front.
            baseViewHolder.setText(R.id.tv_cost,"￥"+ Util.formatNumber(item.price/100.0));
            baseViewHolder.setText(R.id.tv_name,item.name);
            // The check box mirrors item.checked on every bind, so a change of selection must be
            // made on the entity and then refreshed.
            baseViewHolder.setChecked(R.id.cb_coupons,item.checked);

            TextView tv_get = baseViewHolder.getView(R.id.tv_get);
            // Layouts without tv_get skip this block. When the view is present, taps on it go to
            // the adapter's child-click listener, not the row's.
            if (tv_get!=null){
                baseViewHolder.setVisible(R.id.tv_get,visible);
                baseViewHolder.addOnClickListener(R.id.tv_get);
            }
            // Last, so an end time that fails to parse skips nothing above; the catch clears it.
            baseViewHolder.setText(R.id.tv_end,"有效期至"+Util.parseDateFormat(item.endTime));
        } catch (Exception e) {
            e.printStackTrace();
            baseViewHolder.setText(R.id.tv_end,"");
        }
    }
}
