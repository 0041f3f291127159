/*
 * Main tab screen with five fragments: initData fills the shared mFragments array, either creating
 * the fragments or reusing ones already held by the fragment manager, then hands the array to
 * MainDelegate, which loads them all and switches between them on tab clicks. The array index
 * order is what MainDelegate's currentItem values refer to.
 */
package com.meltatia.user.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.core.base.log.MyLog;
import com.core.base.utils.SharedPreUtils;
import com.meltatia.user.ui.advisory.AdvisoryFragment;
import com.meltatia.user.ui.article.VideoFragment;
import com.meltatia.user.ui.base.BaseUserActivity;
import com.meltatia.user.ui.circle.CircleFragment;
import com.meltatia.user.ui.home.HomeFragment;
import com.meltatia.user.ui.user.UserFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class MainActivity extends BaseUserActivity<MainDelegate> {

    /**
     * Static, so every MainActivity instance shares it; indices 0 to 4 map to home, circle,
     * advisory, video and user, the same order MainDelegate uses for currentItem.
     */
    public static SupportFragment[] mFragments = new SupportFragment[5];

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class<MainDelegate> getDelegateClass() {
        return MainDelegate.class;
    }

    @Override
    protected void init() {
        // 只记录是否已有 token，不输出 token 本身
        MyLog.e("TOKEN", String.valueOf(!TextUtils.isEmpty(SharedPreUtils.getString("TOKEN",""))));
    }

    @Override
    protected void initData() {


        // When HomeFragment is already in the fragment manager, the five are reused by class
        // instead of created again, so no second set is added; this branch assumes all five are
        // present whenever HomeFragment is.
        if (findFragment(HomeFragment.class) == null) {

            mFragments[0] = HomeFragment.newInstance();
            mFragments[1] = CircleFragment.newInstance();
            mFragments[2] = AdvisoryFragment.newInstance();
            mFragments[3] = VideoFragment.newInstance();
            mFragments[4] = UserFragment.newInstance();
        } else {
            // 复用已存在的 Fragment
            mFragments[0] = findFragment(HomeFragment.class);
            mFragments[1] = findFragment(CircleFragment.class);
            mFragments[2] = findFragment(AdvisoryFragment.class);
            mFragments[3] = findFragment(VideoFragment.class);
            mFragments[4] = findFragment(UserFragment.class);
        }

        viewDelegate.bindRadioView(mFragments);
    }
}
