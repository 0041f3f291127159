/*
 * Drives the bottom tab bar: initWidget finds the radio views and registers clicks on the five
 * tabs, bindRadioView loads all five fragments into fl_root and marks home checked, and onClick
 * maps the clicked tab to an index into the array and shows that fragment. bindRadioView needs
 * initWidget to have run first.
 */
package com.meltatia.user.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.core.base.delegate.BaseAppDelegate;
import com.meltatia.user.R;

import me.yokeyword.fragmentation.SupportFragment;

public class MainDelegate extends BaseAppDelegate implements View.OnClickListener {

    private MainActivity mActivity;
    private SupportFragment[] mFragments;
    /**
     * Static, so shared across instances; holds the index of the last clicked tab.
     */
    public static int currentItem;
    private RadioGroup mGroup;
    private RadioButton mAdvisoryTab;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initWidget() {
        mActivity = (MainActivity) getActivity();
        mGroup = get(R.id.tab_group);
        mAdvisoryTab = get(R.id.rb_tab_advisory);
        setOnClickListener(this, R.id.rb_tab_home, R.id.rb_tab_circle, R.id.rb_tab_advisory, R.id.rb_tab_video, R.id.rb_tab_user);
    }


    /**
     * The array must hold five non-null fragments; position 0 is the one shown first, matching the
     * home tab checked below.
     */
    public void bindRadioView(SupportFragment[] mFragments) {
        this.mFragments = mFragments;
        mActivity.loadMultipleRootFragment(R.id.fl_root, 0,
                mFragments[0], mFragments[1], mFragments[2], mFragments[3], mFragments[4]);

        mGroup.check(R.id.rb_tab_home);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.rb_tab_home:
                // 首页
                currentItem = 0;
                break;

            case R.id.rb_tab_circle:
                // 圈子

                currentItem = 1;
                break;

            case R.id.rb_tab_advisory:
                // 问诊
                currentItem = 2;
                break;

            case R.id.rb_tab_video:
                // 视频
                currentItem = 3;
                break;

            case R.id.rb_tab_user:
                // 我的
                currentItem = 4;
                break;

            default:

                break;
        }

        // The advisory tab is checked directly after clearing the group, while other tabs uncheck
        // it explicitly and let the group check the clicked id. For example, clicking rb_tab_video
        // sets currentItem 3, clears advisory, checks video, and shows mFragments[3].
        if (currentItem == 2) {
            mGroup.clearCheck();
            mAdvisoryTab.setChecked(true);
        } else {
            mAdvisoryTab.setChecked(false);
            mGroup.check(view.getId());
        }

        mActivity.showHideFragment(mFragments[currentItem]);
    }

}
