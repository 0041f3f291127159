/*
 * Hosts one detail page chosen by number: newInstance puts a page id and a JSON string into the
 * intent, init reads them back, and initData turns the id into a fragment, reading any int keys it
 * needs from the JSON, before ContentDelegate places it in fl_root. initData relies on init having
 * set pageID and json first. Some pages ignore the JSON, others read one to three int keys from
 * it, and the free-consultation page receives the string unchanged.
 */
package com.meltatia.user.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

import com.core.base.fragment.BaseFragment;
import com.core.base.global.AppManager;
import com.core.base.utils.JsonUtil;
import com.core.base.utils.UIUtils;
import com.meltatia.user.ui.advisory.AdvisoryDetailsFragment;
import com.meltatia.user.ui.advisory.CommonAdvisoryFragment;
import com.meltatia.user.ui.advisory.KeFuFragment;
import com.meltatia.user.ui.advisory.VoiceAdvisoryFragment;
import com.meltatia.user.ui.article.ArticleDetailsFragment;
import com.meltatia.user.ui.article.AudioDetailsFragment;
import com.meltatia.user.ui.base.BaseUserActivity;
import com.meltatia.user.ui.doctor.DoctorDetailsFragment;
import com.meltatia.user.ui.user.UserAddressFragment;
import com.meltatia.user.ui.user.UserFollowFragment;
import com.meltatia.user.ui.user.advisory.UserAdvisoryFragment;
import com.meltatia.user.ui.user.advisory.UserYuYueFragment;
import com.meltatia.user.ui.user.archives.ArchivesFragment;
import com.meltatia.user.ui.user.collect.UserCollectFragment;
import com.meltatia.user.ui.user.set.UserSetFragment;
import com.meltatia.user.ui.user.vip.UserVipFragment;

/**
 * 包裹 Fragment
 */

public class ContentActivity extends BaseUserActivity<ContentDelegate> {

    /**
     * Page ids matched against the page_id extra in initData, so each must stay distinct here;
     * ListViewActivity keeps its own table, where the same numbers mean other pages. Values 2 and
     * 10 to 16 are unused, and 0 is the value init falls back to when no page_id extra is present.
     */
    public static final int KEFU_PAGE_ID = 1; // 客服

    public static final int ARTICLE_PAGE_ID = 3; // 知识详情

    public static final int ARCHIVES_PAGE_ID = 4; // 病例详情

    public static final int USER_ADVISORY_PAGE_ID = 5; // 用户 -> 咨询详情

    public static final int USER_YU_YUE_PAGE_ID = 6; // 用户 -> 预约详情

    public static final int USER_FOLLOW_PAGE_ID = 7; // 用户 -> 关注

    public static final int USER_COLLECT_PAGE_ID  = 8; // 用户 -> 收藏

    public static final int USER_VIP_PAGE_ID = 9; // 用户 -> VIP
    
    public static final  int USER_SET_PAGE_ID = 18; // 用户 -> 设置

    public static final  int USER_ADDRESS_PAGE_ID = 17; // 用户 -> 收货地址

    public static final int DOCTOR_DETAILS_PAGE_ID = 19; // 专家 详情 图文

    public static final int VOICE_DETAILS_PAGE_ID = 20; // 专家 详情 语音

    public static final int COMMON_ADVISORY_PAGE_ID = 21;  // 免费问诊 首页

    public static final int ADVISORY_VOICE_PAGE_ID = 22; // 语音 视频

    public static final int ADVISORY_DETAILS_PAGE_ID = 23; // 咨询回复 详情

    /**
     * Built by initData; stays null when pageID matches no case.
     */
    private BaseFragment fragment;

    // 专家 ID
    private int mDoctorId;

    /**
     * Set from the intent in init: pageID becomes 0 and json null when the caller left that extra
     * out.
     */
    private int pageID; // id
    private String json; // json

    @Override
    protected void init() {

        // 获取数据
        pageID = getIntent().getIntExtra("page_id", 0);
        json = getIntent().getStringExtra("json");
    }

    @Override
    protected void initData() {

        switch (pageID) {
            case KEFU_PAGE_ID:
                fragment = KeFuFragment.newInstance();
                break;
            // Here "id" is the doctor id, so {"id":12} gives
            // DoctorDetailsFragment.newInstance(12).
            case DOCTOR_DETAILS_PAGE_ID:
                // 图文
                mDoctorId =JsonUtil.getMsgInt(json,"id");
                fragment = DoctorDetailsFragment.newInstance(mDoctorId);
                break;
            // Here "id" is the item itself and the doctor comes from "doctor_id":
            // {"id":5,"doctor_id":12} yields AudioDetailsFragment.newInstance(5, 12).
            case VOICE_DETAILS_PAGE_ID:
                // 语音 视频
                int id = JsonUtil.getMsgInt(json,"id");
                mDoctorId =JsonUtil.getMsgInt(json,"doctor_id");
                fragment = AudioDetailsFragment.newInstance(id, mDoctorId);
                break;

            // The only case that hands the raw JSON string on instead of reading keys from it.
            case COMMON_ADVISORY_PAGE_ID:
                // 免费问诊
                fragment = CommonAdvisoryFragment.newInstance(json);
                break;

            // As on the doctor details page, "id" is stored as the doctor id; "type" is passed
            // through as read.
            case ADVISORY_VOICE_PAGE_ID:
                // 语音 视频
                int type = JsonUtil.getMsgInt(json,"type");
                mDoctorId = JsonUtil.getMsgInt(json,"id");
                fragment = VoiceAdvisoryFragment.newInstance(type, mDoctorId);
                break;

            // Reads three keys; their order type, id, reply_id must match the factory's parameter
            // order.
            case ADVISORY_DETAILS_PAGE_ID:
                // 咨询回复 详情
                fragment = AdvisoryDetailsFragment.newInstance(JsonUtil.getMsgInt(json,"type"), JsonUtil.getMsgInt(json,"id"), JsonUtil.getMsgInt(json,"reply_id"));
                break;

            case ARTICLE_PAGE_ID:
                // 知识详情
                fragment = ArticleDetailsFragment.newInstance(JsonUtil.getMsgInt(json,"id"));
                break;

            case USER_FOLLOW_PAGE_ID:
                // 用户 -> 关注
                fragment = UserFollowFragment.newInstance();
                break;

            case USER_COLLECT_PAGE_ID:
                // 用户 -> 收藏
                fragment = UserCollectFragment.newInstance();
                break;

            case USER_ADVISORY_PAGE_ID:
                // 用户 -> 咨询详情
                fragment = UserAdvisoryFragment.newInstance(JsonUtil.getMsgInt(json,"id"));
                break;

            case USER_YU_YUE_PAGE_ID:
                // 用户 -> 预约详情
                fragment = UserYuYueFragment.newInstance(JsonUtil.getMsgInt(json,"id"));
                break;

            case ARCHIVES_PAGE_ID:
                // 病例详情
                fragment = ArchivesFragment.newInstance(JsonUtil.getMsgInt(json,"id"));
                break;

            case USER_VIP_PAGE_ID:
                // 会员中心
                fragment = UserVipFragment.newInstance();
                break;

            case USER_ADDRESS_PAGE_ID:
                // 地址
                fragment = UserAddressFragment.newInstance();
                break;

            case USER_SET_PAGE_ID:
                // 设置
                fragment = UserSetFragment.newInstance();
                break;
            // An unknown id, including 0 from a missing extra, leaves fragment null, and that null
            // is still passed to the delegate below.
            default:
                break;
        }

        // ContentDelegate must already have run create, which sets the activity it loads into.
        viewDelegate.loadingFragment(fragment);
    }

    @Override
    protected Class<ContentDelegate> getDelegateClass() {
        return ContentDelegate.class;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /***
     *
     * @param pageId  页面id 要去的页面
     * @param json 数据类型
     */
    public static void newInstance(int pageId , String json){
        // Builds the intent on the activity AppManager reports as current; callers opening pages
        // that ignore the JSON may pass null, which init then reads back as null.
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), ContentActivity.class);
        intent.putExtra("page_id", pageId);
        intent.putExtra("json", json);
        UIUtils.startActivity(intent);
    }
}
