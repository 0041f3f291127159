/*
 * One row of a consultation list, filled by Gson, whose SerializedName annotations map snake_case
 * keys onto camelCase fields. The names and face image file names of both the asker and the
 * replier arrive as flat fields. The answer text arrives as a nested answer_info object read into
 * Answer. toString prints every field, including the nested answer.
 */
package com.meltatia.user.entity;

import com.core.base.entity.BaseListBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 问诊实体
 */

public class AdvisoryListEntity extends BaseListBean<List<AdvisoryListEntity>> {

    /**
     * "id": 15,
     * "user_face": "e86799aa577f10ed823709813414d85120180611061030.png",
     * "reply_face": "e92e1333c8dac06aaa085c2452fd376d20180611072422.png",
     * "reply_id": 2,
     * "is_answer": 1,
     * "content": "哈哈哈",
     * "type": 3,
     * "user_id": 114,
     * "create_user": 114,
     * "create_time": "2018-06-13 08:34:30"
     */

    public int id;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("user_face")
    public String userFace;
    @SerializedName("reply_name")
    public String replyName;
    @SerializedName("reply_face")
    public String replyFace;
    @SerializedName("reply_id")
    public int replyId;
    @SerializedName("is_answer")
    public int isAnswer;
    public String content;
    public int type;
    @SerializedName("user_id")
    public int userId;
    /**
     * Declared as String although the sample sends a number; Gson reads a numeric value such as
     * 114 as the text "114".
     */
    @SerializedName("create_user")
    public String createUser;
    @SerializedName("create_time")
    public String createTime;
    /**
     * Stays null when answer_info is absent, and toString then prints "answer=null".
     */
    @SerializedName("answer_info")
    public Answer answer;


    @Override
    public String toString() {
        return "AdvisoryListEntity{" +
                "id=" + id +
                ", userName='" + userName + '\'' +
                ", userFace='" + userFace + '\'' +
                ", replyName='" + replyName + '\'' +
                ", replyFace='" + replyFace + '\'' +
                ", replyId=" + replyId +
                ", isAnswer=" + isAnswer +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", userId=" + userId +
                ", createUser='" + createUser + '\'' +
                ", createTime='" + createTime + '\'' +
                ", answer=" + answer +
                '}';
    }

    /**
     * Holds only the content string of the nested answer_info object.
     */
    public class Answer {
        public String content;

        @Override
        public String toString() {
            return "Answer{" +
                    "content='" + content + '\'' +
                    '}';
        }
    }

}
