/*
 * Binds each doctor row of the home list with fixed content: a helped-count line whose number is
 * coloured through HTML, two inflated article rows in ll_article and three styled label chips in a
 * FlowLayout. The item argument is never read, so every row looks the same. Both containers are
 * emptied before they are refilled, because a recycled holder keeps the children added by its
 * earlier bind.
 */
package com.meltatia.user.ui.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.core.base.utils.UIUtils;
import com.meltatia.user.R;
import com.meltatia.user.entity.DoctorListEntity;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class HomeDoctorAdapter extends BaseQuickAdapter<DoctorListEntity, BaseViewHolder> {
    public HomeDoctorAdapter(int layoutResId, @Nullable List<DoctorListEntity> data) {
        super(layoutResId, data);
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(BaseViewHolder helper, DoctorListEntity item) {
        // Html.fromHtml turns the font tag into a coloured span, so only the number changes colour
        // and the rest keeps the view's own colour.
        helper.setText(R.id.tv_count, Html.fromHtml("已帮助 <font color='#FB7762'>102</font> 人"));
        LinearLayout article = helper.getView(R.id.ll_article);
        // Without this clear, each rebind of a recycled row would append two more article rows to
        // the ones already there.
        article.removeAllViews();
        FlowLayout labelView = helper.getView(R.id.fl_label);
        article.addView(UIUtils.inflate(R.layout.layout_home_doctor_list_article_item));
        article.addView(UIUtils.inflate(R.layout.layout_home_doctor_list_article_item));

        // One params object is shared by all three labels; 5dp on each side puts 10dp between
        // neighbouring chips.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(UIUtils.dip2px(5), 0, UIUtils.dip2px(5), 0);

        labelView.removeAllViews();
        for (int i = 0; i < 3; i++){
            TextView textView = new TextView(mContext);
            textView.setPadding(UIUtils.dip2px(20),UIUtils.dip2px(3),UIUtils.dip2px(20),UIUtils.dip2px(3));
            textView.setText("标签");
            textView.setSingleLine();
            textView.setBackgroundResource(R.drawable.shape_label_bg_style);
            textView.setLayoutParams(params);
            textView.setTextColor(mContext.getResources().getColor(R.color.text_color_hui));
            labelView.addView(textView, params);
        }
    }
}
