/*
 * Advertisement record filled from JSON, extending BaseListBean parameterised with a list of
 * itself; toString prints all five fields.
 */
package com.meltatia.user.entity;

import com.core.base.entity.BaseListBean;

import java.util.List;

/**
 * 广告实体
 */

public class AdEntity extends BaseListBean<List<AdEntity>> {

    public int id;//编号，
    public int type;//类型，0：开屏，1：轮播
    public String name;//广告名称，
    public String position;//广告位，
    public String content;//文本，

    @Override
    public String toString() {
        return "AdEntity{" +
                "id=" + id +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", position='" + position + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
