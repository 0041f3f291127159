package com.meltatia.user.ui.advisory;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltatia.user.AppTestCase;
import com.meltatia.user.R;
import com.meltatia.user.ui.MainActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the advisory and doctor tests. A tall screen, so lists lay out all their rows; views
 * are looked up among the shown ones, since a started fragment only hides the one below it.
 */
@Config(qualifiers = "h2000dp")
public abstract class AdvisoryTestCase extends AppTestCase {

    @Before
    public void resetServer() {
        // 每个测试从种子数据开始
        server.reset();
    }

    /** Logs in, starts the app and opens 我的 once, which stores the user id. */
    protected static MainActivity startAs(String phone) {
        login(phone, "123456");
        MainActivity main = startApp();
        click(main, R.id.rb_tab_user);
        return main;
    }

    /** 问诊 → 找医生. */
    protected static Activity doctorList(MainActivity main) {
        click(main, R.id.rb_tab_advisory);
        click(main, R.id.doctor_view);
        return follow();
    }

    /** 问诊 → 在线客服 → 立即咨询: the free question screen. */
    protected static Activity customerService(MainActivity main) {
        click(main, R.id.rb_tab_advisory);
        click(main, R.id.kefu_view);
        Activity activity = follow();
        tap(activity, R.id.advisory_view);
        return activity;
    }

    /** 首页 → a question of the home list → 问答详情. */
    protected static Activity homeQuestion(MainActivity main, String content) {
        click(main, R.id.rb_tab_home);
        tap(main, content);
        return follow();
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V view(Activity activity, int id) {
        V view = (V) find(activity.getWindow().getDecorView(), id, null);
        if (view == null) {
            throw new AssertionError("no shown view " + activity.getResources().getResourceEntryName(id));
        }
        return view;
    }

    protected static void tap(Activity activity, int id) {
        view(activity, id).performClick();
        idle();
    }

    /** Taps the shown text, or the row or button that holds it. */
    protected static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), 0, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + texts(activity));
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    protected static void enter(Activity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The activity the app started last, not built. */
    protected static Intent opened() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View find(View view, int id, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (text == null ? view.getId() == id
                : view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
