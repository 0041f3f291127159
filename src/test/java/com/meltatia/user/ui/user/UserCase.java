package com.meltatia.user.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meltatia.user.AppTestCase;
import com.meltatia.user.R;
import com.meltatia.user.ui.MainActivity;

import org.robolectric.shadows.ShadowDialog;

/**
 * Helpers of the user-centre tests: the 我的 tab of a logged-in 张三, taps inside one screen,
 * list rows and the dialog on top.
 */
abstract class UserCase extends AppTestCase {

    /** Logs in as 张三 and opens the 我的 tab. */
    static MainActivity me() {
        login("13800000001", "123456");
        MainActivity main = startApp();
        click(main, R.id.rb_tab_user);
        return main;
    }

    /** Taps an entry of the 我的 tab (the home tab reuses some ids) and builds what it opens. */
    static <A extends Activity> A open(int id) {
        tap(MainActivity.mFragments[4].getView(), id);
        return follow();
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** The view of the shown fragment of that class, nested at any depth. */
    static View page(Activity activity, Class<?> cls) {
        Fragment f = find(((FragmentActivity) activity).getSupportFragmentManager(), cls);
        if (f == null) {
            throw new AssertionError("no " + cls.getSimpleName());
        }
        return f.getView();
    }

    private static Fragment find(FragmentManager fm, Class<?> cls) {
        for (Fragment f : fm.getFragments()) {
            Fragment found = cls.isInstance(f) && !f.isHidden() ? f : f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Row pos of the first list in root. */
    static View row(View root, int pos) {
        RecyclerView list = root.findViewById(R.id.list_view);
        return list.getChildAt(pos);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a button of the dialog on top. */
    static void answer(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }
}
