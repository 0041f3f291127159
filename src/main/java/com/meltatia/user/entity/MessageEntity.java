/*
 * Message record with id, text and creation time, filled by Gson and printed in full by toString.
 */
package com.meltatia.user.entity;

import com.core.base.entity.BaseListBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 消息实体
 */

public class MessageEntity extends BaseListBean<List<MessageEntity>> {

    /**
     * id : 2
     * content : 恭喜，你已升级成为VIP用户
     * create_time : 2018-07-21 20:29:46
     */

    public int id;
    public String content;
    /**
     * Kept as the server's text, not parsed into a date type.
     */
    @SerializedName("create_time")
    public String createTime;

    @Override
    public String toString() {
        return "MessageEntity{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
