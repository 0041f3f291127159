/*
 * Article list item that doubles as a multi-type row for the adapter library: getItemType returns
 * show_type, so each article's row layout follows that value from the response.
 */
package com.meltatia.user.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.core.base.entity.BaseListBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 文章实体
 */

public class ArticleListEntity extends BaseListBean<List<ArticleListEntity>> implements MultiItemEntity {

    /**
     * id : 1
     * post_type : 2
     * title : 今天你们学到了什么？
     * title_image : 3c78cdd0d1e829da9df0406f515f24cb20180611095921.png
     * view : 99
     * doctor_id : 1
     * show_type : 9
     */

    public int id;
    public String title;
    @SerializedName("title_image")
    public String titleImage;
    public String author;
    /**
     * An int here, unlike the text view field in ArticleEntity.
     */
    public int view;
    @SerializedName("doctor_id")
    public int doctorId;
    @SerializedName("post_type")
    public int postType;
    @SerializedName("show_type")
    public int showType;

    /**
     * Example: a show_type of 9 gives item type 9, and the adapter uses the layout registered for
     * 9.
     */
    @Override
    public int getItemType() {
        return showType;
    }

    @Override
    public String toString() {
        return "ArticleListEntity{" +
                "id=" + id +
                ", postType=" + postType +
                ", showType=" + showType +
                ", title='" + title + '\'' +
                ", titleImage='" + titleImage + '\'' +
                ", author='" + author + '\'' +
                ", view=" + view +
                ", doctorId=" + doctorId +
                '}';
    }
}
