/*
 * Lays out a doctor details screen: the top bar is padded down by an estimated status bar height,
 * pull-to-refresh follows the app bar's collapse state, and the back icon closes the screen
 * through AppManager. The activity is cached in create and later used for the status bar estimate,
 * so create must run before initWidget.
 */
package com.meltatia.user.ui.doctor;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.core.base.delegate.NetworkSingleDelegate;
import com.core.base.global.AppManager;
import com.core.base.log.MyLog;
import com.core.base.utils.UIUtils;
import com.meltatia.user.R;
import com.meltatia.user.entity.DoctorListEntity;

@Deprecated
public class DoctorDetailsDelegateDemo extends NetworkSingleDelegate<DoctorListEntity> implements View.OnClickListener {
    private DoctorDetailsActivityDemo activity;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // The host must be a DoctorDetailsActivityDemo, otherwise this cast throws
        // ClassCastException.
        activity = (DoctorDetailsActivityDemo) getActivity();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_doctor_details_demo;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleStyle();

        // Pull-to-refresh is only allowed while the app bar is fully expanded
        ((AppBarLayout)get(R.id.app_bar)).addOnOffsetChangedListener(((appBarLayout, verticalOffset) -> {
            // AppBarLayout reports an offset of 0 when fully expanded and negative values as it
            // collapses.
            if (verticalOffset>=0){
                getRefreshView().setEnabled(true);
            }else {
                getRefreshView().setEnabled(false);
            }
        }));
        setOnClickListener(this, R.id.iv_back);
    }

    private void initTitleStyle() {
        ConstraintLayout constraintLayout=get(R.id.cl_top);
        constraintLayout.setPadding(0,getStatusBarHeight(activity),0,0);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) constraintLayout.getLayoutParams();
        // The bar is made 44dp plus the status bar height tall, and the top padding set above
        // keeps its content below the status bar.
        layoutParams.height = UIUtils.dip2px(44)+getStatusBarHeight(activity);
        constraintLayout.setLayoutParams(layoutParams);
    }

    private int getStatusBarHeight(Context context){
        double s=25;
        // Estimates the status bar as 25dp scaled by screen density and rounded up, e.g. density
        // 2.75 gives ceil(68.75) = 69 px.
        s = Math.ceil(context.getResources().getDisplayMetrics().density*s);
        MyLog.e("状态栏高度",""+s);
        return  (int) s;
    }

    @Override
    public void fillViewData(DoctorListEntity entity) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }
}
