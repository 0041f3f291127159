/*
 * Loads recommended doctors for the home screen in batches and builds its eight tabs.
 * requestNetData fetches a page with parameters set once in initRequestParam, always replacing the
 * list's contents. When the call completes, it tells the delegate to stop the refresh animation.
 * onCreate builds the tab pages and titles, and onViewCreated hands them to the delegate.
 */
package com.meltatia.user.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.core.base.fragment.BaseFragment;
import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.JsonUtil;
import com.core.base.utils.StringUtils;
import com.google.gson.JsonObject;
import com.meltatia.user.R;
import com.meltatia.user.entity.DoctorListEntity;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.model.NetRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragment extends NetworkListViewFragment<HomeDelegate> {

    private List<BaseFragment> mFragments;
    private List<String> mTabs;
    /**
     * Request parameters held as a string, built once and converted to a map on every request.
     */
    private String param;

    @Override
    protected void initRequestParam() {
        param = ApiRequestParam.homeRecommendDoctorParam();
    }

    @Override
    public void requestNetData(int page) {
        mDisposable = NetRequest.getInstance().doctorListApi(page, ApiRequestParam.toMap(param),
                new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject object) {
                        MyLog.e("推荐医生信息", object.toString());
                        // Each batch replaces the list (passed as page 1). Data is applied before
                        // the empty check, so an empty page is shown briefly before the first page
                        // replaces it.
                        setAdapterData(1, object, DoctorListEntity.class);
                        // An empty page wraps back around to the first page
                        if (page != 1 && StringUtils.isEmpty(JsonUtil.getMsg(JsonUtil.getMsg
                                (object.toString(), "data"), "data"))) {
                            // Example: a request for page 3 that returns empty data resets to page
                            // 1 and asks again; if page 1 is also empty, the page != 1 test fails,
                            // so the retry stops there.
                            setPage(1);
                            requestNetData(getPage());
                        } else {
                            // Records the page just shown so the next refresh tap asks for page +
                            // 1.
                            setPage(page);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Lets the delegate stop the spinner and re-enable the refresh shortcut
                        // after its delay.
                        viewDelegate.setAnimation();
                    }
                });
    }

    @Override
    protected Class<HomeDelegate> getDelegateClass() {
        return HomeDelegate.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments = new ArrayList<>();
        // Titles come from a resource array and pair by index with the eight tabs below, so the
        // tab of type i gets title i.
        mTabs = Arrays.asList(getResources().getStringArray(R.array.app_home_tab_title));
        // Tab types 0 to 7 select the request parameters and API in HomeTabFragment and the
        // adapter and click target in HomeTabDelegate.
        mFragments.add(HomeTabFragment.newInstance(0));
        mFragments.add(HomeTabFragment.newInstance(1));
        mFragments.add(HomeTabFragment.newInstance(2));
        mFragments.add(HomeTabFragment.newInstance(3));
        mFragments.add(HomeTabFragment.newInstance(4));
        mFragments.add(HomeTabFragment.newInstance(5));
        mFragments.add(HomeTabFragment.newInstance(6));
        mFragments.add(HomeTabFragment.newInstance(7));
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        viewDelegate.setTabView(mFragments, mTabs);
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }
}
