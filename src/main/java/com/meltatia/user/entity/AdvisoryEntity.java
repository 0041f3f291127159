package com.meltatia.user.entity;

import com.core.base.entity.BaseSingleBean;
import com.google.gson.annotations.SerializedName;

/**
 * 问诊详情实体
 */

public class AdvisoryEntity extends BaseSingleBean<AdvisoryEntity> {

    /**
     * adopt : 1
     * age : 87
     * answer_count : 162
     * content : 呃呃呃
     * create_time : 2018-06-11 12:03:57
     * images : 92b40c2c11dfa9ecb4f2e6e86d6d30df20180611120352.jpg
     * is_temp_reply : 1
     * reply_id : 2
     * sex : 1
     * id : 10
     * status : 0
     * user_id : 7
     */

    public int adopt;
    public int age;
    public String content;
    public String images;
    @SerializedName("is_temp_reply")
    public int isTempReply;
    /**
     * Filled from the camelCase key "replyHospDoctor", unlike the snake_case keys around it.
     */
    @SerializedName("replyHospDoctor")
    public DoctorListEntity reply_hosp_doctor;
    @SerializedName("reply_id")
    public int replyId;
    public int sex;
    public int id;
    /**
     * Gson skips transient fields by default, so this stays 0 after parsing despite the
     * annotation; the "status" key is read into the inherited status, and a second field under
     * that key would make Gson refuse the class.
     */
    @SerializedName("status")
    public transient int payStatus;
    /**
     * user and reply have no annotation, so they are read from keys of the same name.
     */
    public UserEntity user;//发表提问的人
    public UserEntity reply;//回答提问的人
    @SerializedName("user_id")
    public int userId;
    @SerializedName("doctor_id")
    public int doctorId;
    public int type;//'类型，1:已过期,2:待客户留言,3:待回复,4:待追问,5:待追问回复,6:待评分,7:已完成'
    @SerializedName("is_answer")
    public int isAnswer;
    @SerializedName("create_user")
    public int createUser;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("answer_count")
    public int answerCount;
    public int collect;
    public int score;
    /**
     * Fields without a value in the response keep Java defaults: 0, false or null.
     */
    @SerializedName("additional_question_total")
    public int additionalQuestionTotal;

    @Override
    public String toString() {
        return "AdvisoryEntity{" +
                "id=" + id +
                ", adopt=" + adopt +
                ", age=" + age +
                ", answerCount=" + answerCount +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", images='" + images + '\'' +
                ", isTempReply=" + isTempReply +
                ", reply_hosp_doctor=" + reply_hosp_doctor +
                ", replyId='" + replyId + '\'' +
                ", sex=" + sex +
                ", payStatus=" + payStatus +
                ", type=" + type +
                ", userId=" + userId +
                ", isAnswer=" + isAnswer +
                ", createUser='" + createUser + '\'' +
                ", user=" + user +
                '}';
    }
}
