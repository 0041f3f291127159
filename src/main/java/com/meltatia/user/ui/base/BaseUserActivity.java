/*
 * Base for user-app activities: fragment changes use a horizontal slide animation. In
 * MainActivity, the back key needs two presses within WAIT_TIME to close the app. Other activities
 * keep the default back behaviour.
 */
package com.meltatia.user.ui.base;

import com.core.base.activity.BaseActivity;
import com.core.base.delegate.BaseAppDelegate;
import com.core.base.global.AppManager;
import com.core.base.utils.UIUtils;
import com.meltatia.user.ui.MainActivity;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseUserActivity<T extends BaseAppDelegate> extends BaseActivity<T>{

    private static final long WAIT_TIME = 2000L;
    private long mTouchTime = 0;

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void onBackPressedSupport() {
        if (this instanceof MainActivity) {
            // Example: the first press at time t stores t and shows a toast. A second press at
            // t+1500 ms gives 1500 < 2000, so all activities finish and the app exits. A press at
            // t+2500 only stores the new time. Since mTouchTime starts at 0, the first press never
            // exits.
            if ((System.currentTimeMillis() - mTouchTime) < WAIT_TIME) {
                AppManager.getAppManager().finishAllActivity();
                AppManager.getAppManager().AppExit(this);
            } else {
                mTouchTime = System.currentTimeMillis();
                UIUtils.showToastSafe("再按一次将退出程序!");
            }
        }else{
            super.onBackPressedSupport();
        }
    }
}
