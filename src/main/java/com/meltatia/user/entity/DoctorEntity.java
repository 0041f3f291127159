/*
 * Doctor profile filled by Gson. Most keys are declared with a snake_case name and a camelCase
 * alternate, so the same class reads either spelling; the sample uses the camelCase form. Five
 * fees are held as doubles. The follow flag goes through FollowAdapter so that it accepts either a
 * boolean or a number. toString lists the profile with the first three fees.
 */
package com.meltatia.user.entity;

import com.core.base.entity.BaseSingleBean;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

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
    /**
     * Not in the sample, so this stays null unless the response carries a name key.
     */
    public String name;
    public String face;
    public String description;
    /**
     * Either doctor_hospital or doctorHospital fills this field.
     */
    @SerializedName(value = "doctor_hospital", alternate = "doctorHospital")
    public String doctorHospital;
    /**
     * Key is camelCase "doctorDivision", as in the sample; the keys around it are read in either
     * form, snake_case or the sample's camelCase.
     */
    @SerializedName("doctorDivision")
    public String doctorDivision;
    @SerializedName(value = "doctor_professional_title", alternate = "doctorProfessionalTitle")
    public String doctorProfessionalTitle;
    /**
     * Snake_case only, with no camelCase alternate.
     */
    @SerializedName("doctor_proficient")
    public String doctorProficient;
    @SerializedName(value = "doctor_description", alternate = "doctorDescription")
    public String doctorDescription;
    /**
     * Kept as ints; the sample sends 0 and 1.
     */
    @SerializedName(value = "doctor_recommend", alternate = "doctorRecommend")
    public int doctorRecommend;
    @SerializedName(value = "doctor_online", alternate = "doctorOnline")
    public int doctorOnline;
    /**
     * The sample sends fees as quoted text; Gson still reads "55" into 55.0.
     */
    @SerializedName(value = "doctor_cost1", alternate = "doctorCost1")
    public double doctorCost1;
    @SerializedName(value = "doctor_cost2", alternate = "doctorCost2")
    public double doctorCost2;
    @SerializedName(value = "doctor_cost3", alternate = "doctorCost3")
    public double doctorCost3;
    @SerializedName(value = "doctor_cost4", alternate = "doctorCost4")
    public double doctorCost4;
    @SerializedName(value = "doctor_cost5", alternate = "doctorCost5")
    public double doctorCost5;
    /**
     * Read from the key octor_xsmf, spelled exactly as in the sample.
     */
    @SerializedName("octor_xsmf")
    public int octorXsmf;
    /**
     * The key may carry true or false, or 1 or 0 as in the sample.
     */
    @SerializedName("is_follow")
    @JsonAdapter(FollowAdapter.class)
    public boolean isFollow;

    /**
     * Reads a follow flag given as a boolean or as a number, where any number but 0 is true.
     */
    static class FollowAdapter implements JsonDeserializer<Boolean> {
        @Override
        public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Example: 1 gives true, 0 gives false, true stays true, and a quoted "1" is parsed as
            // 1 and gives true.
            return json.getAsJsonPrimitive().isBoolean() ? json.getAsBoolean() : json.getAsInt() != 0;
        }
    }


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
