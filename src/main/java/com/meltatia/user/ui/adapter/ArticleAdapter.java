/*
 * Binds article entries to rows that show a cover image, title, author and read count. A flag
 * fixed at construction can switch each row's divider view to software rendering.
 */
package com.meltatia.user.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.imageloader.loader.ImageLoader;
import com.core.base.utils.StringUtils;
import com.meltatia.user.R;
import com.meltatia.user.entity.ArticleListEntity;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<ArticleListEntity,BaseViewHolder> {

    /**
     * Stays false unless the three-argument constructor is used. It applies to every row alike, so
     * no row ever needs it reset.
     */
    private boolean software;

    public ArticleAdapter(@LayoutRes int layoutResId, @Nullable List<ArticleListEntity> data) {
        super(layoutResId, data);
    }

    public ArticleAdapter(@LayoutRes int layoutResId, @Nullable List<ArticleListEntity> data,boolean software) {
        super(layoutResId, data);
        this.software = software;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ArticleListEntity item) {

        if (!StringUtils.isEmpty(item.titleImage)){
            ImageLoader.with(mContext)
                    .load(item.titleImage)
                    .into(baseViewHolder.getView(R.id.iv_image));
        } else {
            // No cover: the recycled row's earlier picture is cleared.
            ImageLoader.with(mContext).load(null).into(baseViewHolder.getView(R.id.iv_image));
        }

        baseViewHolder.setText(R.id.tv_title,item.title);
        baseViewHolder.setText(R.id.tv_source,item.author);
        // The view count gets a fixed Chinese "people read" suffix, so 35 becomes "35人阅读".
        baseViewHolder.setText(R.id.tv_read,item.view+"人阅读");

        if (software){
            View view = baseViewHolder.getView(R.id.divider_line);
            // A software layer type makes this view draw without hardware acceleration.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
