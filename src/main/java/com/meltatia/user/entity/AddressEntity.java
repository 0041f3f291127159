/*
 * Shipping address model read and written by Gson; field names match the JSON keys, except
 * postalCode, which maps to postal_code.
 */
package com.meltatia.user.entity;

import com.core.base.entity.BaseSingleBean;
import com.google.gson.annotations.SerializedName;

/**
 * 收货地址实体
 */

public class AddressEntity extends BaseSingleBean<AddressEntity> {

    public String name;//收货人
    public String phone;
    public String province;
    public String city;
    public String district;
    public String address;//详细地址
    @SerializedName("postal_code")
    public String postalCode;
}
