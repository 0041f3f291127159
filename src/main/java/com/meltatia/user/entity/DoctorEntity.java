package com.meltatia.user.entity;

import com.core.base.entity.BaseSingleBean;
import com.google.gson.annotations.SerializedName;

/**
 * 医生实体
 */

public class DoctorEntity extends BaseSingleBean<DoctorEntity> {

    /**
     * {
     * "id": 163,
     * "description": "发表人数：0",
     * "face": "163fd154a0733a8f4b5f2bbde69684f720180627031027.png",
     * "doctorHospital": "山东泗水县中医院",
     * "doctorDivision": "脾胃科",
     * "doctorProfessionalTitle": "副主任医师",
     * "doctorDescription": "熟读《黄帝内经》《伤寒论》、《金匮要略》、《温病条辨》等经典著作和诸多百年名著。深究中医、传承中医，靠史上名著悟道，领略名家思想精髓，官方选择深入基层，融入群众不忘为医之根本。自身实践中，综合运用古今名家之精义。",
     * "doctorRecommend": 0,
     * "doctorOnline": 1,
     * "octor_xsmf": 0,
     * "is_follow": 1,
     * "doctorCost1": "55",
     * "doctorCost2": "75",
     * "doctorCost3": "34",
     * "doctorCost4": "45",
     * "doctorCost5": "178"
     * }
     */

    public int id;
    public String name;
    public String face;
    public String description;
    @SerializedName("doctor_hospital")
    public String doctorHospital;
    /**
     * Key is camelCase "doctorDivision", as in the sample, while the other keys are snake_case.
     */
    @SerializedName("doctorDivision")
    public String doctorDivision;
    @SerializedName("doctor_professional_title")
    public String doctorProfessionalTitle;
    @SerializedName("doctor_proficient")
    public String doctorProficient;
    @SerializedName("doctor_description")
    public String doctorDescription;
    @SerializedName("doctor_recommend")
    public int doctorRecommend;
    @SerializedName("doctor_online")
    public int doctorOnline;
    /**
     * The sample sends costs as strings such as "55". Gson reads numeric strings into double, so
     * this gives 55.0.
     */
    @SerializedName("doctor_cost1")
    public double doctorCost1;
    @SerializedName("doctor_cost2")
    public double doctorCost2;
    @SerializedName("doctor_cost3")
    public double doctorCost3;
    @SerializedName("doctor_cost4")
    public double doctorCost4;
    @SerializedName("doctor_cost5")
    public double doctorCost5;
    /**
     * Key spelled "octor_xsmf" to match the response sample exactly.
     */
    @SerializedName("octor_xsmf")
    public int octorXsmf;
    /**
     * Parsed as boolean, so the key must carry true or false.
     */
    @SerializedName("is_follow")
    public boolean isFollow;


    @Override
    public String toString() {
        return "DoctorEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", face='" + face + '\'' +
                ", description='" + description + '\'' +
                ", doctorHospital='" + doctorHospital + '\'' +
                ", doctorDivision='" + doctorDivision + '\'' +
                ", doctorProfessionalTitle='" + doctorProfessionalTitle + '\'' +
                ", doctorProficient='" + doctorProficient + '\'' +
                ", doctorDescription='" + doctorDescription + '\'' +
                ", doctorRecommend=" + doctorRecommend +
                ", doctorOnline=" + doctorOnline +
                ", doctorCost1='" + doctorCost1 + '\'' +
                ", doctorCost2='" + doctorCost2 + '\'' +
                ", doctorCost3='" + doctorCost3 + '\'' +
                ", octorXsmf=" + octorXsmf +
                ", is_follow=" + isFollow +
                '}';
    }
}
