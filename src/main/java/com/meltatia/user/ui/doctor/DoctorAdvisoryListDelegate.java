/*
 * Doctor list screen with a title bar, a search entry, an image banner and an embedded list.
 * During widget setup it mounts DoctorListFragment in fl_list with the default doctor list
 * parameters, so the list loads regardless of the banner. The banner is filled later, when the
 * host fragment passes in the first ad entity it fetched. Back finishes the current activity, and
 * search pushes SearchFragment onto the host fragment's stack.
 */
package com.meltatia.user.ui.doctor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.base.delegate.NetworkSingleDelegate;
import com.core.base.global.AppManager;
import com.core.base.utils.JsonUtil;
import com.meltatia.user.R;
import com.meltatia.user.entity.AdEntity;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.ui.search.SearchFragment;
import com.meltatia.user.utils.BannerImageLoader;
import com.youth.banner.Banner;

import java.util.Arrays;
import java.util.List;

public class DoctorAdvisoryListDelegate extends NetworkSingleDelegate<AdEntity> implements View.OnClickListener {

    private DoctorAdvisoryListFragment mFragment;
    private Banner mBanner;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // The host fragment is kept so clicks and child loading can go through it. This cast fails
        // if the delegate is used under any other fragment.
        mFragment = (DoctorAdvisoryListFragment) getFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_advisory_doctor_list;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        TextView titleView = get(R.id.tv_top_title);
        titleView.setText("医生列表");
        mBanner = get(R.id.banner);
        setOnClickListener(this, R.id.iv_back, R.id.tv_search);
        String param = ApiRequestParam.doctorListParam();
        mFragment.loadRootFragment(R.id.fl_list, DoctorListFragment.newInstance(param));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tv_search:
                mFragment.start(SearchFragment.newInstance());
                break;
        }
    }
    @Override
    public void fillViewData(AdEntity entity) {
        // The ad's content field is JSON whose "content1" value is a comma-separated list of image
        // addresses. For example, "a.jpg,b.jpg" splits into two banner pages.
        String content = JsonUtil.getMsg(entity.content, "content1");
        List<String> banners = Arrays.asList(content.split(","));
        mBanner.setImages(banners)
                //设置图片加载器
                .setImageLoader(new BannerImageLoader())
                .setOnBannerListener(position -> {
                })
                //开始调用的方法，启动轮播图。
                .start();
    }

}
