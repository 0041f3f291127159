package com.meltatia.user.entity;

import com.core.base.entity.BaseSingleBean;
import com.google.gson.annotations.SerializedName;

/**
 * 用户实体
 */

public class UserEntity extends BaseSingleBean<UserEntity> {

    /**
     * Except for isVip, each field is read from the JSON key of the same name.
     */
    public int id;
    public String name;
    public String face;//头像url
    /**
     * 0 means not a member. Read from "is_vip" or "isVip", whichever the server sends.
     */
    @SerializedName(value = "is_vip", alternate = {"isVip"})
    public int isVip;
}
