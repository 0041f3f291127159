/*
 * Hosts one list-style page chosen by number: newInstance stores a page id and JSON string as
 * intent extras, init reads them back, and initData maps the id to a fragment that
 * ListViewDelegate loads into fl_root. Only the article list page uses the JSON; the rest ignore
 * it.
 */
package com.meltatia.user.ui;

import android.content.Intent;

import com.core.base.fragment.BaseFragment;
import com.core.base.global.AppManager;
import com.core.base.utils.UIUtils;
import com.meltatia.user.ui.article.ArticleSortListFragment;
import com.meltatia.user.ui.base.BaseUserActivity;
import com.meltatia.user.ui.doctor.DoctorAdvisoryListFragment;
import com.meltatia.user.ui.msg.MessageFragment;
import com.meltatia.user.ui.search.SearchFragment;
import com.meltatia.user.ui.user.coupons.GetCouponsFragment;
import com.meltatia.user.ui.user.coupons.UserCouponsFragment;

/**
 * ListView 框架
 */

public class ListViewActivity extends BaseUserActivity<ListViewDelegate> {

    /**
     * Matched against the page_id extra in initData; these numbers are separate from
     * ContentActivity's ids, and 0 is left as the value for a missing extra.
     */
    public static final int DOCTOR_LIST_PAGE_ID  = 1; // 医生列表

    public static final int SEARCH_PAGE_ID = 2; // 搜索管理

    public static final int ARTICLE_LIST_PAGE_ID = 3; // 视频列表

    public static final int USER_COUPONS_PAGE_ID = 4; // 优惠券

    public static final int GET_COUPONS_PAGE_ID = 5; // 领取 优惠券

    public static final int MESSAGE_PAGE_ID = 6; // 消息

    private BaseFragment fragment; // 中转fragment
    private int pageID; // id
    private String json; // json;

    @Override
    protected void init() {

        // 获取数据
        pageID = getIntent().getIntExtra("page_id",0);
        json = getIntent().getStringExtra("json");
    }

    @Override
    protected void initData() {

        switch (pageID){
            case DOCTOR_LIST_PAGE_ID:
                // 专家问诊
                fragment = DoctorAdvisoryListFragment.newInstance();
                break;
            case SEARCH_PAGE_ID:
                // 搜索
                fragment = SearchFragment.newInstance();
                break;
            case ARTICLE_LIST_PAGE_ID:
                // 视频
                fragment = ArticleSortListFragment.newInstance(json);
                break;

            case USER_COUPONS_PAGE_ID:
                // 优惠券
                fragment = UserCouponsFragment.newInstance();
                break;

            case  GET_COUPONS_PAGE_ID:
                // 领取优惠券
                fragment =  GetCouponsFragment.newInstance() ;
                break;

            case MESSAGE_PAGE_ID:
                // 消息
                fragment = MessageFragment.newInstance();
                break;
                // An unmatched id, including 0 from a missing extra, leaves fragment null, and
                // that null still reaches the delegate.
                default:
                    break;
        }

        // The delegate's create must have run so it holds this activity.
        viewDelegate.setLoadingFragment(fragment);
    }

    @Override
    protected Class<ListViewDelegate> getDelegateClass() {
        return ListViewDelegate.class;
    }


    /***
     *
     * @param pageId  页面id 要去的页面
     * @param json 数据类型
     */
    public static void newInstance(int pageId , String json){
        // Intent is built on the activity AppManager reports as current, then both extras are
        // attached for init to read.
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), ListViewActivity.class);
        intent.putExtra("page_id", pageId);
        intent.putExtra("json", json);
        UIUtils.startActivity(intent);
    }
}
