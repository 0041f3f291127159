/*
 * Feed entry with id, title, type and content; postType tells whether the item is an article, a
 * consultation or a news item.
 */
package com.meltatia.user.entity;

import com.core.base.entity.BaseListBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 常见问题实体
 */

public class AggregationData extends BaseListBean<List<AggregationData>> {

    /**
     * id : 14;
     * title : 测试文章0504
     * type : 1
     * content : 开春至五月天，恰好适宜补肾又气。
     * post_type : 2
     * reply_id : null
     */

    public int id;
    public String title;
    public int type;
    public String content;
    @SerializedName("post_type")
    public int postType;//0:文章;1:问诊;2:资讯;
    /**
     * A JSON null, as in the sample, leaves this int at 0.
     */
    @SerializedName("reply_id")
    public int replyId;

}
