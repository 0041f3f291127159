/*
 * Base fragment that links a view delegate to its presenter and gives subclasses a fixed start-up
 * order: onCreate caches the host activity, hands the fragment to the delegate, then calls
 * initData. Each time the fragment becomes visible it checks that it still has an activity, and if
 * not, throws an exception that relaunches the app entry. One Disposable is disposed on destroy,
 * and finish either pops the back stack or closes the activity.
 */
package com.core.base.fragment;

import android.content.Intent;
import android.os.Bundle;

import coder.com.themvp.presenter.FragmentPresenter;

import com.core.base.activity.BaseActivity;
import com.core.base.delegate.BaseAppDelegate;
import com.core.base.global.AppManager;

import io.reactivex.disposables.Disposable;

public abstract class BaseFragment<T extends BaseAppDelegate> extends FragmentPresenter<T> {

    public BaseActivity mContext;
    /**
     * Holds one subscription, which onDestroy disposes if it was set.
     */
    public Disposable mDisposable;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a BaseActivity, or a ClassCastException is thrown.
        mContext = (BaseActivity) getActivity();
        viewDelegate.setFragment(this);
        // Runs after the delegate is linked, so initData can rely on the delegate knowing its
        // fragment.
        initData();
    }

    public void checkActivityAttached() {
        if (getActivity() == null) {
            // Passes the cached mContext, because getActivity already returns null at this point.
            throw new ActivityNotAttachedException(mContext);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        checkActivityAttached();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    public void finish() {
        int count = getFragmentManager().getBackStackEntryCount();
        // With more than one entry, for example two stacked fragments, pop returns to the previous
        // one; with one or zero, the whole activity is finished.
        if (count > 1) {
            pop();
        } else {
            AppManager.getAppManager().finishActivity();
        }
    }

    public abstract void initData();

    /**
     * Fragment 脱离 Activity 时重新启动应用入口
     */
    public static class ActivityNotAttachedException extends RuntimeException {

        public ActivityNotAttachedException(BaseActivity activity) {
            super("Fragment has disconnected from Activity ! - -.");
            // Builds the app's launch intent from the former host activity and starts it with
            // CLEAR_TOP.
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

}
