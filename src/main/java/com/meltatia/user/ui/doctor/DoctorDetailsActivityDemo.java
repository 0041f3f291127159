/*
 * Deprecated demo host for DoctorDetailsDelegateDemo. It makes no request, and once creation
 * finishes it marks the load state as successful so the layout shows at once.
 */
package com.meltatia.user.ui.doctor;

import android.os.Bundle;

import com.core.base.activity.NetworkSingleActivity;
import com.core.base.utils.UIUtils;

/**
 *
 * 医生详情demo
 */

@Deprecated
public class DoctorDetailsActivityDemo extends NetworkSingleActivity<DoctorDetailsDelegateDemo> {

    @Override
    protected Class<DoctorDetailsDelegateDemo> getDelegateClass() {
        return DoctorDetailsDelegateDemo.class;
    }

    public static void newInstance() {
        UIUtils.startActivity(DoctorDetailsActivityDemo.class);
    }

    @Override
    protected void init() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadService.showSuccess();
    }

    @Override
    public void requestNetData() {

    }
}
