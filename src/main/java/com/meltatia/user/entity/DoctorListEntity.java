/*
 * Doctor row for lists and multi-type adapters; AdvisoryEntity also nests one as the replying
 * doctor. Keys are snake_case except doctorDivision, and there are no alternates, so a response
 * must use exactly these spellings. getItemType returns doctor_xsmf, so that value picks the row
 * layout.
 */
package com.meltatia.user.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.core.base.entity.BaseListBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 医生列表实体
 */

public class DoctorListEntity extends BaseListBean<List<DoctorListEntity>> implements MultiItemEntity {

    /**
     * id : 1
     * face : 8077ab7248bb48a4fb25f5295ff986f420180608113214.JPG
     * doctor_hospital : 青岛大学附属医院
     * doctorDivision : 脾胃科
     * doctor_professional_title : 十大名医（国家中医药大学）
     * doctor_proficient : 擅长胃肠病 肝胆病 内分割病 慢性病 疑难病
     * doctor_recommend : 1
     * doctor_online : 1
     * doctor_xsmf : 0
     * target_id : 1
     */

    public int id;
    public String face;
    public String name;
    @SerializedName("doctor_hospital")
    public String doctorHospital;
    /**
     * The JSON key is camelCase while the field is snake_case; renaming the field leaves the key
     * unchanged.
     */
    @SerializedName("doctorDivision")
    public String doctor_division;
    @SerializedName("doctor_professional_title")
    public String doctorProfessionalTitle;
    @SerializedName("doctor_description")
    public String doctorDescription;
    @SerializedName("doctor_proficient")
    public String doctorProficient;
    @SerializedName("doctor_recommend")
    public int doctorRecommend;
    @SerializedName("doctor_online")
    public int doctorOnline;
    /**
     * Only fees 1, 2 and 5 are read; any other fee keys in a response are ignored.
     */
    @SerializedName("doctor_cost1")
    public double doctorCost1;
    @SerializedName("doctor_cost2")
    public double doctorCost2;
    @SerializedName("doctor_cost5")
    public double doctorCost5;
    /**
     * Key doctor_xsmf, as in the sample, whereas DoctorEntity reads octor_xsmf.
     */
    @SerializedName("doctor_xsmf")
    public int doctorXsmf;
    /**
     * Read by plain boolean handling, so the key must hold true or false (or that text); the
     * numeric form that DoctorEntity accepts through FollowAdapter would stop parsing here.
     */
    @SerializedName("is_follow")
    public boolean isFollow;
    @SerializedName("target_id")
    public int targetId;

    @Override
    public int getItemType() {
        // Example: a doctor_xsmf of 0 gives item type 0 and 1 gives type 1, each matched to the
        // layout registered for that number.
        return doctorXsmf;
    }

    @Override
    public String toString() {
        return "DoctorListEntity{" +
                "id=" + id +
                ", face='" + face + '\'' +
                ", name='" + name + '\'' +
                ", doctorHospital='" + doctorHospital + '\'' +
                ", doctor_division='" + doctor_division + '\'' +
                ", doctorProfessionalTitle='" + doctorProfessionalTitle + '\'' +
                ", doctorDescription='" + doctorDescription + '\'' +
                ", doctorProficient='" + doctorProficient + '\'' +
                ", doctorRecommend=" + doctorRecommend +
                ", doctorOnline=" + doctorOnline +
                ", doctorCost1='" + doctorCost1 + '\'' +
                ", doctorCost2='" + doctorCost2 + '\'' +
                ", doctorCost5='" + doctorCost5 + '\'' +
                ", doctorXsmf=" + doctorXsmf +
                ", is_follow=" + isFollow +
                '}';
    }
}
