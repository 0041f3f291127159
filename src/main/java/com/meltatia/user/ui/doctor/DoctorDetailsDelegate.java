/*
 * Doctor profile screen. fillViewData binds the name, title, hospital, division, online state and
 * prices, and loads the HTML description into a WebView. Remarks go into a non-scrolling list, and
 * the tabbed pages come from setTabView. The host DoctorDetailsFragment owns the requests. This
 * delegate calls its requestDoctorRemark and addRemark, and the fragment feeds results back
 * through setRemarkList. The consultation clicks open ContentActivity with a page id and a
 * parameter string built from the doctor's id and a cost or type. They read mItem, so they rely on
 * fillViewData having run first.
 */
package com.meltatia.user.ui.doctor;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.base.delegate.NetworkSingleDelegate;
import com.core.base.engine.OnTabSelectedListenerWrapper;
import com.core.base.engine.RecyclerViewDivider;
import com.core.base.fragment.BaseFragment;
import com.core.base.global.AppManager;
import com.core.base.utils.UIUtils;
import com.core.base.utils.Util;
import com.meltatia.user.R;
import com.meltatia.user.engine.WebViewSettingsInitializer;
import com.meltatia.user.entity.DoctorEntity;
import com.meltatia.user.entity.RemarkEntity;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.ui.ContentActivity;
import com.meltatia.user.ui.adapter.DoctorDetailsRemarkAdapter;
import com.meltatia.user.ui.adapter.FragmentPagerViewAdapter;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DoctorDetailsDelegate extends NetworkSingleDelegate<DoctorEntity> implements View.OnClickListener {

    private TextView mNameView;

    private TextView mProfessionalView;

    private TextView mJobUnitsView;

    private TextView mDivisionView;

    private CheckBox mOnView;

    private CheckBox mOffView;

    private TextView mCommonCostView;

    private TextView mVoiceCostView;

    private TextView mVideoCostView;

    private TextView mProficientView;

    private TextView mCostView;

    private WebView mWebView;

    private RecyclerView mRemarkListView;

    private TextView mLoadingView;

    private EditText mRemarkView;

    private TabLayout mTabLayout;

    private ViewPager mViewPager;

    private DoctorDetailsFragment mFragment;

    private DoctorEntity mItem;

    private DoctorDetailsRemarkAdapter mRemarkAdapter;

    private String mParam;


    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (DoctorDetailsFragment) getFragment();
    }

    @Override
    public void fillViewData(DoctorEntity entity) {
        // The fields come from the result payload inside the entity, not from the wrapper, and are
        // kept for the click handlers.
        mItem = entity.getResultData();

        mNameView.setText(mItem.name);
        mProfessionalView.setText(mItem.doctorProfessionalTitle);
        mJobUnitsView.setText(mItem.doctorHospital);// 医院
        mDivisionView.setText(mItem.doctorDivision);//科室
        // The two checkboxes act as an exclusive pair: doctorOnline 0 checks only "off", and any
        // other value checks only "on".
        mOnView.setChecked(mItem.doctorOnline!=0);
        mOffView.setChecked(mItem.doctorOnline==0);

        // Costs are held in hundredths and divided by 100.0 before formatting. For example,
        // doctorCost1 2550 gives 25.5, and the "起" suffix marks it as a starting price.
        mCommonCostView.setText("￥" + Util.formatNumber(mItem.doctorCost1/100.0) + "起");
        mVoiceCostView.setText("￥" + Util.formatNumber(mItem.doctorCost2/100.0) + "起");
        mVideoCostView.setText("￥" + Util.formatNumber(mItem.doctorCost5/100.0) + "起");
        mProficientView.setText(mItem.doctorProficient);
        // The bottom price shows the common consultation cost again, without the starting-price
        // suffix.
        mCostView.setText("￥" + Util.formatNumber(mItem.doctorCost1/100.0));
        // The description is rewritten by getNewContent first, then loaded as UTF-8 HTML with no
        // base URL.
        mWebView.loadDataWithBaseURL(null, getNewContent(mItem.doctorDescription), "text/html", "UTF-8", null);

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_doctor_details;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Gives the top bar the status bar's height.
        setBackViewBelow();
        mNameView = get(R.id.tv_name);
        mProfessionalView = get(R.id.tv_professional);
        mJobUnitsView = get(R.id.tv_job_units);
        mDivisionView = get(R.id.tv_division);
        mOnView = get(R.id.tv_on);
        mOffView = get(R.id.tv_off);
        mCommonCostView = get(R.id.tv_common_cost);
        mVoiceCostView = get(R.id.tv_voice_cost);
        mVideoCostView = get(R.id.tv_video_cost);
        mProficientView = get(R.id.tv_content);
        mCostView = get(R.id.tv_cost);
        mWebView = new WebViewSettingsInitializer().createWebView(get(R.id.web_view));
        mRemarkListView = get(R.id.rv_remark);
        mLoadingView = get(R.id.tv_loading);
        mRemarkView = get(R.id.et_remark);
        mTabLayout = get(R.id.tab_layout);
        mViewPager = get(R.id.view_pager);
        // Vertical scrolling is switched off inside the remark list, so its rows move only with
        // the surrounding page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mFragment.mContext,
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRemarkListView.setLayoutManager(layoutManager);
        mRemarkListView.addItemDecoration(new RecyclerViewDivider(mFragment.mContext, 0, UIUtils.dip2px(1),
                getDivideColor(R.color.color_divide_line), UIUtils.dip2px(15), 0, UIUtils.dip2px(15), 0, false, true));
        // The adapter starts with no data. setRemarkList supplies the rows later.
        mRemarkAdapter = new DoctorDetailsRemarkAdapter(R.layout.adapter_doctor_deatils_remark_item, null);
        mRemarkListView.setAdapter(mRemarkAdapter);
        //指示器的宽度
        UIUtils.setUpIndicatorWidth(mTabLayout, 15, 15);
        // Each consultation type has an icon, a label and a cost view, and all three share one
        // click case below.
        setOnClickListener(this, R.id.iv_back, R.id.tv_loading, R.id.tv_remark, R.id.rl_advisory, R.id.rl_yy,
                R.id.iv_common_icon, R.id.tv_common, R.id.tv_common_cost,
                R.id.iv_voice_icon, R.id.tv_voice, R.id.tv_voice_cost,
                R.id.iv_video_icon, R.id.tv_video, R.id.tv_video_cost);
    }
    /**
     * 沉浸式状态栏，布局给状态栏高度位置
     * */
    private void setBackViewBelow() {
        // The platform "status_bar_height" dimension is looked up by name. If it is not found, the
        // height stays 0. The new params give the top bar the full display width and that height,
        // which only takes effect because its parent is a ConstraintLayout.
        if (Build.VERSION.SDK_INT > 18) {
            Resources resources = mFragment.mContext.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                    "android");
            int height = 0;
            if (resourceId > 0) {
                height = resources.getDimensionPixelSize(resourceId);
            }

            LinearLayout linearLayout = get(R.id.top);
            ConstraintLayout.LayoutParams linearParams = new ConstraintLayout.LayoutParams(getActivity().getWindowManager().getDefaultDisplay().getWidth(),height);
            linearLayout.setLayoutParams(linearParams);
        }
    }

    /**
     * Pages are created with the host fragment's child fragment manager, so they belong to that
     * fragment. Tab i is titled from tabName at index i, so both lists must match in order and
     * length.
     */
    public void setTabView(List<BaseFragment> fragments, List<String> tabName) {
        FragmentPagerViewAdapter adapter = new FragmentPagerViewAdapter(mFragment.getChildFragmentManager());
        adapter.setData(fragments);
        adapter.setPageTitle(tabName);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerWrapper() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition(),true);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.rl_advisory://立即咨询
                // The "consult now" entry opens the same page, with the same doctor id and common
                // cost, as the common consultation case below.
                ContentActivity.newInstance(ContentActivity.COMMON_ADVISORY_PAGE_ID, ApiRequestParam.addAdvisoryParam(mItem.id, mItem.doctorCost1));
                break;
            case R.id.rl_yy://预约
                // Type 2 is shared by the appointment entry and the voice case, and type 3 is
                // video. All three open ADVISORY_VOICE_PAGE_ID and differ only in this type value.
                mParam = ApiRequestParam.requestParam(new Object[][]{{"type", 2}, {"id", mItem.id}});
                ContentActivity.newInstance(ContentActivity.ADVISORY_VOICE_PAGE_ID, mParam);
                break;
            case R.id.iv_common_icon:
            case R.id.tv_common:
            case R.id.tv_common_cost://普通问诊
                mParam = ApiRequestParam.addAdvisoryParam(mItem.id, mItem.doctorCost1);
                ContentActivity.newInstance(ContentActivity.COMMON_ADVISORY_PAGE_ID, mParam);
                break;
            case R.id.iv_video_icon:
            case R.id.tv_video:
            case R.id.tv_video_cost://视频问诊
                mParam = ApiRequestParam.requestParam(new Object[][]{{"type",3},{"id",mItem.id}});
                ContentActivity.newInstance(ContentActivity.ADVISORY_VOICE_PAGE_ID, mParam);
                break;
            case R.id.iv_voice_icon:
            case R.id.tv_voice:
            case R.id.tv_voice_cost://语音问诊
                mParam = ApiRequestParam.requestParam(new Object[][]{{"type",2},{"id",mItem.id}});
                ContentActivity.newInstance(ContentActivity.ADVISORY_VOICE_PAGE_ID, mParam);
                break;
            case R.id.tv_loading:
                // Asks for page 1 with a page size of 1000, which fetches all remarks in one call.
                mFragment.requestDoctorRemark(1,1000);
                // The link is hidden right away because this single call already covers every
                // remark.
                mLoadingView.setVisibility(View.GONE);
                break;
            case R.id.tv_remark:
                // The text is passed on as typed, without trimming, so empty input also reaches
                // the fragment.
                String remark = mRemarkView.getText().toString();
                mFragment.addRemark(remark);
                break;
        }
    }
    /**
     * 解析html标签
     */
    private String getNewContent(String htmltext) {
        // Every img tag is set to 100% width and automatic height so pictures fit the WebView
        // width. The whole document is then wrapped in a div with 2em line height and a 15px font.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return "<div style=\"line-height:2em;font-size: 15px; 1em\">" + doc.toString() + "</div>";
    }

    /**
     * 设置点评列表
     */
    public void setRemarkList(int page, List<RemarkEntity> list) {
        // The load-more link is hidden when the reply is null, has fewer than 5 rows, or is past
        // page 1. For example, page 1 with 8 rows keeps the link, while page 1 with 3 rows hides
        // it.
        if (list == null || list.size() < 5||page>1) {
            mLoadingView.setVisibility(View.GONE);
        }
        // Page 1 replaces the adapter data and later pages append to it. A null or empty list
        // leaves the current rows untouched.
        if (list != null && list.size() > 0) {
            if (page==1)
            mRemarkAdapter.setNewData(list);
            else
            mRemarkAdapter.addData(list);
        }
    }

}
