/*
 * Shows article rows in four layouts chosen by the item's getItemType(), numbered 0 to 3. convert
 * sets the title, author and read count for every type, then loads images by type: one image for
 * types 0 and 1, up to three for type 2, none for type 3.
 */
package com.meltatia.user.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.imageloader.loader.ImageLoader;
import com.meltatia.user.R;
import com.meltatia.user.entity.ArticleListEntity;

import java.util.List;

public class MultiArticleAdapter extends BaseMultiItemQuickAdapter<ArticleListEntity, BaseViewHolder> {
    public MultiArticleAdapter(List<ArticleListEntity> data) {
        super(data);
        // The type numbers registered here must match what ArticleListEntity.getItemType returns,
        // since that value selects the layout.
        addItemType(0, R.layout.adapter_article_only_larger_item);
        addItemType(1, R.layout.adapter_article_only_item);
        addItemType(2, R.layout.adapter_article_mult_item);
        addItemType(3, R.layout.adapter_article_ad_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleListEntity article) {
        helper.setText(R.id.tv_title, article.title);
        helper.setText(R.id.tv_source, article.author);
        // The read count is joined with the readers suffix, so a view of 250 shows "250人阅读".
        helper.setText(R.id.tv_read, article.view + "人阅读");
        if (article.getItemType() == 0 || article.getItemType() == 1) {
            ImageLoader.with(mContext).
                    load(article.titleImage).
                    into(helper.getView(R.id.iv_image));
        } else if (article.getItemType() == 2) {
            try {
                // titleImage is a comma-separated list; a missing entry clears its view, so no view
                // keeps a picture of an earlier article.
                String[] imgarr = (article.titleImage == null ? "" : article.titleImage).split(",");
                ImageLoader.with(mContext).
                        load(imgarr[0]).
                        into(helper.getView(R.id.iv_image_1));
                // With titleImage "a,b" the array has length 2, so this view gets "b" and the
                // third view is loaded with null.
                ImageLoader.with(mContext).
                        load(imgarr.length > 1 ? imgarr[1] : null).
                        into(helper.getView(R.id.iv_image_2));
                ImageLoader.with(mContext).
                        load(imgarr.length > 2 ? imgarr[2] : null).
                        into(helper.getView(R.id.iv_image_3));
            } catch (Exception e) {
                // Any failure while loading the three images is only printed; the texts set above
                // stay on the row.
                e.printStackTrace();
            }
        }
    }
}
