/*
 * Appointment list row filled by Gson, with getType turning the numeric type into a display label.
 */
package com.meltatia.user.entity;

import com.core.base.entity.BaseListBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 预约列表实体
 */

public class YyListEntity extends BaseListBean<List<YyListEntity>> {

    /**
     * id : 26
     * createTime : 2018-06-04 09:21
     * appointmentTime : 2018-06-07 09:30-10:00
     * type : 2
     * number : 2018060401587
     * status2 : 1
     * doctorId : 2
     */

    public int id;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("doctor_name")
    public String doctorName;
    @SerializedName("appointment_time")
    public String appointmentTime;
    public int type;
    /**
     * Text, so a 13-digit number like the sample's keeps every digit; such a value would not fit
     * an int.
     */
    public String number;
    public int status2;
    @SerializedName("doctor_id")
    public int doctorId;

    /**
     * Maps type 2 to the phone-consultation label and type 3 to the video-consultation label. Any
     * other value, including 0 from a missing key, gives an empty string. Gson fills the fields
     * directly, so this getter does not affect parsing.
     */
    public String getType() {
        String str = "";
        if (type == 2) {
            str = "电话问诊";
        } else if (type == 3) {
            str = "视频问诊";
        }
        return str;
    }

    @Override
    public String toString() {
        return "YyListEntity{" +
                "id=" + id +
                ", createTime='" + createTime + '\'' +
                ", doctorName='" + doctorName + '\'' +
                ", appointmentTime='" + appointmentTime + '\'' +
                ", type=" + type +
                ", number='" + number + '\'' +
                ", status2=" + status2 +
                ", doctorId=" + doctorId +
                '}';
    }
}
