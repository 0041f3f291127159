// Stand-in for yokeyword Fragmentation SupportActivity: loads, shows/hides and starts
// SupportFragments on the support FragmentManager (no animations) and routes the back press
// through onBackPressedSupport.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * The visible fragments first (children before parents), then pop the back stack while it holds
     * more than the root, else finish.
     */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        SupportFragment top = SupportFragment.getTopFragment(fm);
        if (top != null && top.dispatchBackPressed()) {
            return;
        }
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStackImmediate();
        } else {
            finish();
        }
    }

    /**
     * Not played here.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentManager fm = getSupportFragmentManager();
        SupportFragment.add(fm, fm.beginTransaction(), containerId, toFragment);
    }

    /**
     * Adds all (not on the back stack) and hides all but the one at showPosition.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment to = (SupportFragment) toFragments[i];
            to.mContainerId = containerId;
            to.mContainerManager = fm;
            ft.add(containerId, to, to.getClass().getName());
            if (i != showPosition) {
                ft.hide(to);
            }
        }
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /**
     * Shows the fragment and hides every other fragment of the activity.
     */
    public void showHideFragment(ISupportFragment showFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) showFragment);
        for (Fragment f : fm.getFragments()) {
            if (f != showFragment) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    /**
     * Starts from the top visible fragment.
     */
    public void start(ISupportFragment toFragment) {
        SupportFragment.getTopFragment(getSupportFragmentManager()).start(toFragment);
    }
}
