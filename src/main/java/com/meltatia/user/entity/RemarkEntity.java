/*
 * Review record holding the author's name and face image, the text, the id it targets and a type
 * code, filled by Gson from snake_case keys.
 */
package com.meltatia.user.entity;

import com.core.base.entity.BaseListBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 评价实体
 */

public class RemarkEntity extends BaseListBean<List<RemarkEntity>> {


    /**
     * id : 3
     * create_time : 2018-06-11
     * user_face : 0ee4d299c8b3165bb711257a6961b57920180613064856.png
     * content : 哈哈哈
     * target_id : 3
     * type : 1
     */

    public int id;
    @SerializedName("create_time")
    public String createTime;
    /**
     * Not in the sample, so this stays null when the key is missing.
     */
    @SerializedName("user_name")
    public String userName;
    @SerializedName("user_face")
    public String userFace;
    /**
     * The key matches the field name; the annotation keeps it fixed even if the field is renamed.
     */
    @SerializedName("content")
    public String content;
    @SerializedName("target_id")
    public int targetId;
    public int type;

    @Override
    public String toString() {
        return "RemarkEntity{" +
                "id=" + id +
                ", createTime='" + createTime + '\'' +
                ", userName='" + userName + '\'' +
                ", userFace='" + userFace + '\'' +
                ", content='" + content + '\'' +
                ", targetId=" + targetId +
                ", type=" + type +
                '}';
    }
}
