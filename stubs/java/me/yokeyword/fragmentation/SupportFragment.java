// Stand-in for yokeyword Fragmentation SupportFragment: loads child fragments, starts and pops
// fragments on the support FragmentManager (no animations), hands fragment results back, and calls
// onSupportVisible when the fragment becomes visible to the user.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class SupportFragment extends Fragment implements ISupportFragment {

    /**
     * Container and manager this fragment was loaded or started into; 0 for ViewPager pages and
     * other fragments added by the app itself.
     */
    int mContainerId;
    FragmentManager mContainerManager;

    private boolean mSupportVisible;

    // startForResult: the starter and what setFragmentResult stored
    private SupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode;
    private Bundle mResultData;

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mSupportVisible = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 被移除(pop)时把结果交给发起者
        if (mResultTarget != null && isRemoving()) {
            mResultTarget.onFragmentResult(mRequestCode, mResultCode, mResultData);
        }
    }

    /**
     * Visible = resumed, not hidden, current ViewPager page, and the parent visible. Children
     * follow a change of their parent.
     */
    private void updateVisible() {
        Fragment parent = getParentFragment();
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).mSupportVisible);
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            onSupportVisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateVisible();
                }
            }
        }
    }

    @Override
    public void onSupportVisible() {
    }

    /**
     * @return true if the back press was consumed
     */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentManager fm = getChildFragmentManager();
        add(fm, fm.beginTransaction(), containerId, toFragment);
    }

    /**
     * Adds the fragment in the container this one was loaded into, hiding what it covers. A
     * fragment without a container of its own starts from its nearest parent that has one.
     */
    public void start(ISupportFragment toFragment) {
        SupportFragment from = this;
        while (from.mContainerId == 0) {
            from = (SupportFragment) from.getParentFragment();
        }
        FragmentManager fm = from.mContainerManager;
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (f.getId() == from.mContainerId && !f.isHidden()) {
                ft.hide(f);
            }
        }
        add(fm, ft, from.mContainerId, toFragment);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportFragment to = (SupportFragment) toFragment;
        to.mResultTarget = this;
        to.mRequestCode = requestCode;
        start(to);
    }

    /**
     * Delivered to the starter's onFragmentResult when this fragment is popped.
     */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    public void pop() {
        getFragmentManager().popBackStackImmediate();
    }

    public void popChild() {
        getChildFragmentManager().popBackStackImmediate();
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return (T) getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    /**
     * Child fragments get the back press first.
     */
    boolean dispatchBackPressed() {
        SupportFragment child = getTopFragment(getChildFragmentManager());
        return child != null && child.dispatchBackPressed() || onBackPressedSupport();
    }

    /**
     * Adds to the back stack under the class name (the tag findFragment looks up) and runs the
     * transaction at once.
     */
    static void add(FragmentManager fm, FragmentTransaction ft, int containerId, ISupportFragment toFragment) {
        SupportFragment to = (SupportFragment) toFragment;
        to.mContainerId = containerId;
        to.mContainerManager = fm;
        String tag = to.getClass().getName();
        ft.add(containerId, to, tag).addToBackStack(tag).commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /**
     * The last added fragment the user can see, or null.
     */
    static SupportFragment getTopFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && !f.isHidden() && f.getUserVisibleHint()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }
}
