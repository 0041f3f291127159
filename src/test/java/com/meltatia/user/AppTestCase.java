package com.meltatia.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltatia.user.ui.LoginActivity;
import com.meltatia.user.ui.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.StandInServer;

/**
 * Base of the app's tests: one stand-in server per JVM (the app's Retrofit stays bound to the first
 * host it sees), reset for each test; requests run at once and their answers reach the main
 * thread as in the app, when the main looper runs (idle()). Views are looked up among the shown
 * ones: a started or hidden fragment keeps its views in the tree.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Static, so all test classes share one server and one api.host.
     */
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // @BeforeClass runs once per class; the null check keeps the first server.
        if (server == null) {
            server = StandInServer.start();
            // Set before any app starts, because BaseApplication reads api.host in onCreate.
            System.setProperty("api.host", server.baseUrl());
        }
        // Io work runs at once in the calling thread; whatever it posts to the main thread waits
        // for idle().
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @Before
    public void resetServer() {
        // 每个测试从种子数据开始
        server.reset();
    }

    /** Starts the app the way the launcher does. */
    protected static MainActivity startApp() {
        // setup() runs create, start and resume and makes the activity visible; idle() then runs
        // what those posted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Logs in (seed password), starts the app and opens 我的 once, which stores the user id. */
    protected static MainActivity startAs(String phone) {
        // Logs in first, so the token is stored before MainActivity sends its requests.
        login(phone, "123456");
        MainActivity main = startApp();
        click(main, R.id.rb_tab_user);
        return main;
    }

    /** startAs 张三. */
    protected static MainActivity me() {
        return startAs("13800000001");
    }

    /** The activity the app started last, not built (null: none). */
    protected static Intent opened() {
        // Robolectric hands each intent out once, so a second call does not return the same one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds and shows the activity the app started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A follow() {
        Intent intent = opened();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            // Works only with explicit intents; getComponent() is null otherwise.
            Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
            // Built with the intent, so its extras reach the activity.
            A activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first shown view under root with this id. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V view(View root, int id) {
        // Searches depth-first; a GONE or INVISIBLE view hides its whole subtree.
        View view = find(root, id, null);
        if (view == null) {
            throw new AssertionError("no shown view " + root.getResources().getResourceEntryName(id));
        }
        return (V) view;
    }

    protected static <V extends View> V view(Activity activity, int id) {
        return view(activity.getWindow().getDecorView(), id);
    }

    /** The first shown TextView under root with exactly this text. */
    protected static TextView view(View root, String text) {
        View view = find(root, 0, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        return (TextView) view;
    }

    protected static void click(View root, int id) {
        view(root, id).performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Clicks what shows this text: the nearest view around it that takes clicks (its row, its button). */
    protected static void click(View root, String text) {
        View view = view(root, text);
        // Some ancestor must take clicks, because the decor view's parent is not a View.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    protected static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** The list row that shows this text. */
    protected static View row(Activity activity, String text) {
        View view = view(activity.getWindow().getDecorView(), text);
        // The text must sit inside a RecyclerView row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A finger tap on the middle of a list's row, for lists that watch touches. */
    protected static void tap(View row) {
        // The row's left and top are in the list's coordinates, so the touch goes to the list. For
        // example, a row at top 200 and 100 high is tapped at y 250.
        touch((View) row.getParent(), row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0);
    }

    /** A finger from y to y + dy (0: a tap) on the view, in its own coordinates. */
    protected static void touch(View view, float x, float y, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of dy / 10 each, 10 ms apart, e.g. dy 100 moves 10 px at a time; the up comes
        // 110 ms after the down.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /**
     * setText fires the field's TextWatchers but sends no key events.
     */
    protected static void type(View root, int id, String text) {
        ((EditText) view(root, id)).setText(text);
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** The text of the first shown TextView under root with this id. */
    protected static String text(View root, int id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Every text shown under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() == View.VISIBLE) {
            // Empty texts are left out, and a hidden view's subtree is skipped.
            if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
                out.add(((TextView) root).getText().toString());
            }
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The shown fragment of that class, nested at any depth. */
    protected static <F extends Fragment> F fragment(Activity activity, Class<F> cls) {
        // The activity must be a FragmentActivity.
        F found = find(((FragmentActivity) activity).getSupportFragmentManager(), cls);
        if (found == null) {
            throw new AssertionError("no " + cls.getSimpleName());
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    protected static <D extends Dialog> D dialog() {
        // The dialog shown last; null when none was shown.
        return (D) ShadowDialog.getLatestDialog();
    }

    /** Clicks a button of the dialog on top. */
    protected static void answer(int id) {
        click(dialog().getWindow().getDecorView(), id);
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static String toast() {
        // Null when no toast was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in with phone and password on the app's own login screen, which then closes. */
    protected static void login(String phone, String password) {
        // Built apart from the app's activities; the click sends the login and idle() runs the
        // answer.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
    }

    /** Runs what the main looper holds. */
    protected static void idle() {
        // Tasks posted with a delay stay queued, because the clock is not moved.
        ShadowLooper.idleMainLooper();
    }

    /** The first shown view under view with this id or, given a text, this text. */
    private static View find(View view, int id, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // When text is given, id is ignored and the text must match exactly.
        if (text == null ? view.getId() == id
                : view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <F extends Fragment> F find(FragmentManager fm, Class<F> cls) {
        for (Fragment f : fm.getFragments()) {
            // A hidden match is passed over, but the children of every added fragment are
            // searched, hidden or not.
            F found = cls.isInstance(f) && !f.isHidden() ? cls.cast(f) : f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
