/*
 * Article detail filled by Gson, covering the body, title image, author data, view text, linked
 * doctor id, category name, optional video and audio addresses, and a collect flag. Snake_case
 * keys map onto camelCase fields through SerializedName. Keys without that annotation must match
 * the field name exactly.
 */
package com.meltatia.user.entity;

import com.core.base.entity.BaseSingleBean;
import com.google.gson.annotations.SerializedName;

/**
 * 文章详情实体
 */

public class ArticleEntity extends BaseSingleBean<ArticleEntity> {

    /**
     * id : 1
     * post_type : 2
     * title : 今天你们学到了什么？
     * content : <div class ="div-a">你问我，学的什么？</div></br></br><div class ="div-b">我告诉你<br><br>//此处为空行</div>
     * title_image : 3c78cdd0d1e829da9df0406f515f24cb20180611095921.png
     * sub_title : dfasdf
     * view : dfdsf
     * doctor_id : 1
     * release_time : null
     * video : https://www.runoob.com/try/demo_source/movie.mp4
     * audio : https://www.runoob.com/try/demo_source/horse.mp3
     */

    public int id;
    public String title;
    /**
     * Holds HTML markup, as in the sample, rather than plain text.
     */
    public String content;
    @SerializedName("title_image")
    public String titleImage;
    @SerializedName("sub_title")
    public String subTitle;
    public String author;
    @SerializedName("author_image")
    public String authorImage;
    /**
     * Text here, while ArticleListEntity reads the same view key as an int.
     */
    public String view;
    @SerializedName("doctor_id")
    public int doctorId;
    @SerializedName("post_type")
    public int postType;
    /**
     * A JSON null, as in the sample, leaves this field null.
     */
    @SerializedName("release_time")
    public String releaseTime;
    public String video;
    public String audio;
    @SerializedName("article_category_name")
    public String articleCategoryName;
    /**
     * Read by Gson's standard boolean handling, so the key must hold true or false (or that text);
     * a 1 or 0 would stop parsing.
     */
    @SerializedName("is_collect")
    public boolean isCollect;

    @Override
    public String toString() {
        return "ArticleEntity{" +
                "id=" + id +
                ", postType=" + postType +
                ", articleCategoryName='" + articleCategoryName + '\'' +
                ", title='" + title + '\'' +
                ", authorImage='" + authorImage + '\'' +
                ", titleImage='" + titleImage + '\'' +
                ", author='" + author + '\'' +
                ", view='" + view + '\'' +
                ", doctorId=" + doctorId +
                ", releaseTime='" + releaseTime + '\'' +
                ", video='" + video + '\'' +
                ", audio='" + audio + '\'' +
                ", content='" + content + '\'' +
                ", subTitle='" + subTitle + '\'' +
                '}';
    }
}
