/*
 * Renders and edits the user's delivery address. The fragment's address JSON arrives in
 * fillViewData, which fills the text fields and the province, city and district fields. Tapping
 * the region label opens a three-level options picker whose lists the fragment supplies through
 * setPicker, and a selection overwrites those region fields by indexing the fragment's parallel
 * lists. Submit reads the edit texts plus the held region and passes them to
 * UserAddressFragment.updateAddress.
 */
package com.meltatia.user.ui.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.core.base.delegate.NetworkSingleDelegate;
import com.core.base.global.AppManager;
import com.core.base.utils.StringUtils;
import com.meltatia.user.R;
import com.meltatia.user.entity.AddressEntity;
import com.meltatia.user.entity.JsonBean;

import java.util.ArrayList;

public class UserAddressDelegate extends NetworkSingleDelegate<AddressEntity>
        implements OnOptionsSelectListener, View.OnClickListener {

    private UserAddressFragment mFragment;
    private EditText mNameView;
    private EditText mPhoneView;
    private TextView mAddressView;
    private EditText mDetailAddressView;
    private EditText mPostcodeView;
    private OptionsPickerView addressOptions;

    /**
     * The region that submit sends. It is set by whichever of fillViewData or a picker selection
     * ran last, and it is still null if neither has run.
     */
    private String mProvince;
    private String mCity;
    private String mDistrict;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // The cast assumes the owning fragment is a UserAddressFragment, since region lookups and
        // submit both go through it.
        mFragment = (UserAddressFragment) getFragment();
    }

    @Override
    public void fillViewData(AddressEntity data) {
        AddressEntity item = data.getResultData();
        mProvince = item.province;
        mCity = item.city;
        mDistrict = item.district;
        mNameView.setText(item.name);
        mPhoneView.setText(item.phone);
        // The label shows the region only when all three parts are non-empty, while the fields
        // above take the entity's values regardless.
        if (!StringUtils.isEmpty(item.province) && !StringUtils.isEmpty(item.city) && !StringUtils.isEmpty(item.district)) {
            mAddressView.setText(item.province + " " + item.city + " " + item.district);
        }
        mDetailAddressView.setText(item.address);
        mPostcodeView.setText(item.postalCode);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mNameView = get(R.id.et_name);
        mPhoneView = get(R.id.et_phone);
        mDetailAddressView = get(R.id.et_detail_address);
        mPostcodeView = get(R.id.et_postcode);
        mAddressView = get(R.id.btn_address);

        // The picker is built here, so setPicker must not be called before initWidget, or
        // addressOptions is still null.
        initAddressPicker();

        setOnClickListener(this, R.id.btn_address, R.id.tv_submit);
        get(R.id.iv_back).setOnClickListener(v -> AppManager.getAppManager().finishActivity());
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_user_address;
    }

    private void initAddressPicker() {
        addressOptions = new OptionsPickerBuilder(getActivity(), this)
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // The view delivered here is the one given to show, which is mAddressView with id
        // btn_address, so this is the case that matches.
        switch (v.getId()) {
            case R.id.btn_address:
                setPickedRegion(options1, options2, options3);
                break;
        }
    }

    public void setPicker(ArrayList<JsonBean> options1Items, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        addressOptions.setPicker(options1Items, options2Items, options3Items);
    }

    private void setPickedRegion(int options1, int options2, int options3) {
        // Each index selects inside the previous one's list. For example, options (0, 1, 2) pick
        // province 0, the second city of that province and the third area of that city. A city
        // without areas yields "" as its district.
        mProvince = mFragment.getProvince().get(options1).getPickerViewText();
        mCity = mFragment.getCity().get(options1).get(options2);
        mDistrict = mFragment.getArea().get(options1).get(options2).get(options3);

        String address = mProvince + "  " + mCity + "  " + mDistrict;
        mAddressView.setText(address);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_address:
                // Passing mAddressView to show is what makes onOptionsSelect receive the
                // btn_address view.
                if (addressOptions != null) addressOptions.show(mAddressView);
                break;
            case R.id.tv_submit:
                String name = mNameView.getText().toString();
                String phone = mPhoneView.getText().toString();
                String address = mDetailAddressView.getText().toString();
                String postcode = mPostcodeView.getText().toString();
                // The text fields are sent as typed, empty strings included, because no check is
                // made here.
                mFragment.updateAddress(name, phone, mProvince, mCity, mDistrict, address, postcode);
                break;
        }
    }

}
