/*
 * Owns the data for the address editor. It loads the bundled province.json into parallel nested
 * lists for a three-level region picker, fetches the saved address for the stored user id, and
 * posts updates. onCreate builds the lists before the view exists, and onViewCreated then hands
 * them to UserAddressDelegate. The delegate reads the lists back through the getters to turn
 * picker indices into names, and updateAddress is the delegate's submit path.
 */
package com.meltatia.user.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.core.base.fragment.NetworkSingleFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.GetJsonDataUtil;
import com.core.base.utils.SharedPreUtils;
import com.core.base.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.AddressEntity;
import com.meltatia.user.entity.JsonBean;
import com.meltatia.user.model.NetRequest;

import java.util.ArrayList;

import org.json.JSONArray;

public class UserAddressFragment extends NetworkSingleFragment<UserAddressDelegate> {

    private int mUserId;
    /**
     * These lists run in parallel, so index i is the same province in all of them.
     * options2Items.get(i).get(c) is city c of that province, options3Items.get(i).get(c) holds
     * that city's area names, and areaCodeItems.get(i).get(c) holds their codes in the same order.
     */
    protected ArrayList<JsonBean> options1Items;
    protected ArrayList<ArrayList<String>> options2Items;
    protected ArrayList<ArrayList<ArrayList<String>>> options3Items;
    protected ArrayList<ArrayList<ArrayList<String>>> areaCodeItems;

    @Override
    protected void initRequestParam() {
        // user_id is written by UserDelegate.fillViewData after the profile loads, and 0 is used
        // when it has not been stored.
        mUserId = SharedPreUtils.getInt("user_id", 0);
    }

    @Override
    public void requestNetData() {
        mDisposable = NetRequest.getInstance().getAddressApi(mUserId, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject object) {
                MyLog.e("用户地址", object.toString());
                // The raw JSON is handed on to be parsed as AddressEntity.
                setViewData(object, AddressEntity.class);
            }
        });
    }

    @Override
    protected Class<UserAddressDelegate> getDelegateClass() {
        return UserAddressDelegate.class;
    }

    public static UserAddressFragment newInstance() {
        return new UserAddressFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();
        areaCodeItems = new ArrayList<>();

        // This runs in onCreate so that the lists are filled before onViewCreated passes them to
        // the delegate.
        initAddressJson();
    }

    private void initAddressJson() {
        String JsonData = new GetJsonDataUtil().getJson(getContext(), "province.json");//读取province.json数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // Each pass appends exactly one entry to options2Items, options3Items and areaCodeItems,
        // which keeps their indices matching options1Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            ArrayList<ArrayList<String>> province_AreaCodeList = new ArrayList<>();//该省的所有地区编码列表

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                ArrayList<String> city_AreaCodeList = new ArrayList<>();//该城市的所有地区编码列表

                //无地区数据时添加空字符串，保持三级选项长度一致
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                    city_AreaCodeList.add("");
                } else {
                    // Names and codes are added in the same loop, so position n in the area list
                    // and in the code list describe the same area.
                    for (JsonBean.AreaBean area : jsonBean.get(i).getCityList().get(c).getArea()) {
                        String areaName = area.name;
                        String areaCode = area.value;
                        city_AreaList.add(areaName);//添加该城市所有地区数据
                        city_AreaCodeList.add(areaCode);//添加该城市所有地区编码
                    }
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
                province_AreaCodeList.add(city_AreaCodeList);//添加该省所有地区编码
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);

            areaCodeItems.add(province_AreaCodeList);
        }
    }

    public ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // If the text is not a JSON array, the exception is caught and an empty list is
            // returned. If a later element fails, for example when optJSONObject gives null for a
            // non-object, the entries parsed before it are kept and the rest are dropped.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super so that viewDelegate is usable, and the lists were already filled
        // in onCreate.
        viewDelegate.setPicker(options1Items, options2Items, options3Items);
    }

    /**
     * The getters return the live lists held in the fields, which the delegate indexes with picker
     * positions.
     */
    public ArrayList<JsonBean> getProvince() {
        return options1Items;
    }

    public ArrayList<ArrayList<String>> getCity() {
        return options2Items;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getArea() {
        return options3Items;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getAreaCode() {
        return areaCodeItems;
    }

    public void updateAddress(String name, String phone, String province, String city, String district, String address, String postcode) {
        // Assigning to mDisposable replaces any previous request handle held there. Only success
        // is handled here, and a toast confirms it.
        mDisposable = NetRequest.getInstance().addAddressApi(name, phone, province, city, district, address, postcode, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject object) {
                UIUtils.showToastSafe("更新用户地址成功");
            }
        });
    }
}
