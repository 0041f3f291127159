/*
 * Three-level province, city and district model parsed from the region JSON. The province is the
 * picker item through getPickerViewText, and its cities and their areas are reached through the
 * getters.
 */
package com.meltatia.user.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省市区实体, one province of assets/province.json:
 * {"name":"山东省","cityList":[{"name":"济南市","area":[{"name":"历下区","value":"370102"}]}]}
 */

public class JsonBean implements IPickerViewData {

    public String name;
    /**
     * Gson leaves this null when a province has no cityList key.
     */
    public List<CityBean> cityList;

    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * The province name shown in the picker.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        public String name;
        public List<AreaBean> area;

        public String getName() {
            return name;
        }

        public List<AreaBean> getArea() {
            return area;
        }
    }

    public static class AreaBean {
        public String name;
        public String value;//地区编码
    }
}
