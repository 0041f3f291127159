/*
 * Coupon record for a consultation service, with its validity window kept as text and a discount
 * factor; checked is extra state kept on the same object.
 */
package com.meltatia.user.entity;

import com.core.base.entity.BaseListBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponsEntity extends BaseListBean<List<CouponsEntity>> {
    /**
     * "id": 1,
     * "type": 1,
     * "name": "问诊8.6折券",
     * "start_time": "2018-04-05",
     * "end_time": "2018-07-31",
     * "price": 0.86
     */
    public int id;
    public int type;//"类型，1：问诊，2：打电话，3：视频问诊",
    public String name;
    @SerializedName("start_time")
    public String startTime;//"起始时间",
    @SerializedName("end_time")
    public String endTime;//"结束时间",
    /**
     * A fraction of the full price, such as 0.86 in the sample.
     */
    public double price;//折扣,
    /**
     * The sample has no such key, so this stays false after parsing unless the JSON sets it.
     */
    public boolean checked;//是否选中

    @Override
    public String toString() {
        return "CouponsEntity{" +
                "id=" + id +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", price='" + price + '\'' +
                ", checked=" + checked +
                '}';
    }
}
