/*
 * Binds doctor entries to one of two row layouts, chosen by each entry's item type: 0 uses the
 * regular layout and 1 the free layout, which strikes through the three prices. Every row shows an
 * avatar, name, title, specialty and three prices. Each row also registers six child views, so
 * taps on them reach the adapter's child-click listener.
 */
package com.meltatia.user.ui.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.imageloader.loader.ImageLoader;
import com.core.base.utils.StringUtils;
import com.core.base.utils.Util;
import com.meltatia.user.R;
import com.meltatia.user.entity.DoctorListEntity;

import java.util.List;

public class DoctorListAdapter extends BaseMultiItemQuickAdapter<DoctorListEntity,BaseViewHolder> {

    public DoctorListAdapter(List<DoctorListEntity> data) {
        super(data);
        // BaseMultiItemQuickAdapter picks the layout from getItemType, so only types 0 and 1 have
        // a layout registered.
        addItemType(0, R.layout.adapter_doctor_list_item);
        addItemType(1, R.layout.adapter_free_doctor_list_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DoctorListEntity item) {

        if (!StringUtils.isEmpty(item.face)){
            ImageLoader.with(mContext)
                    .asCircle()
                    .load(item.face).into(baseViewHolder.getView(R.id.iv_user));
        }
        baseViewHolder.setText(R.id.tv_name,item.name);
        baseViewHolder.setText(R.id.tv_doctor_title,item.doctorProfessionalTitle);
        baseViewHolder.setText(R.id.tv_content,item.doctorProficient);


        TextView common = baseViewHolder.getView(R.id.tv_common_cost);
        TextView voice = baseViewHolder.getView(R.id.tv_voice_cost);
        TextView video = baseViewHolder.getView(R.id.tv_video_cost);

        // Costs are held in hundredths, so 9900 becomes 99.0 before formatting. Cost fields 1, 2
        // and 5 feed the common, voice and video prices.
        common.setText(Util.formatNumber(item.doctorCost1/100.0));
        voice.setText(Util.formatNumber(item.doctorCost2/100.0));
        video.setText(Util.formatNumber(item.doctorCost5/100.0));

        if (item.getItemType()==1){
            // setFlags replaces every paint flag with strike-through plus anti-aliasing. Type-0
            // rows never clear these flags; that works because the two types keep separate holders
            // and views.
            common.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            voice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            video.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        baseViewHolder.addOnClickListener(R.id.tv_common);
        baseViewHolder.addOnClickListener(R.id.tv_common_cost);
        baseViewHolder.addOnClickListener(R.id.tv_voice);
        baseViewHolder.addOnClickListener(R.id.tv_voice_cost);
        baseViewHolder.addOnClickListener(R.id.tv_video);
        baseViewHolder.addOnClickListener(R.id.tv_video_cost);
    }
}
