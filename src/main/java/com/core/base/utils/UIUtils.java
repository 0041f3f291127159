/*
 * Static UI helpers tied to the application instance and the main looper, so they work without an
 * Activity in hand; they need BaseLibApplication to have been created. Screen starts go through
 * AppManager's current Activity, and TabLayout changes wait until the tabs exist.
 */
package com.core.base.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.core.base.application.BaseLibApplication;
import com.core.base.global.AppManager;

import java.lang.reflect.Field;

/**
 * 界面相关工具，使用 Application 上下文
 */
public class UIUtils {

    public static Context getContext() {
        return BaseLibApplication.getInstance();
    }

    public static Handler getHandler() {
        // Each call makes a new handler, but all of them post to the same main-thread queue.
        return new Handler(Looper.getMainLooper());
    }

    /**
     * 任意线程都可调用，在主线程弹出
     */
    public static void showToastSafe(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // Off the main thread the call re-posts itself, and the posted run then takes the
            // main-thread branch.
            getHandler().post(() -> showToastSafe(msg));
        }
    }

    /**
     * 优先用当前 Activity 启动，没有时用 Application 加 NEW_TASK
     */
    public static void startActivity(Intent intent) {
        Context activity = AppManager.getAppManager().currentActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    public static void startActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    public static int dip2px(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static View inflate(int layoutRes) {
        // With no parent, the layout_ attributes on the XML root are ignored until the view is
        // added somewhere.
        return LayoutInflater.from(getContext()).inflate(layoutRes, null);
    }

    public static int calcStatusBarHeight(Context context) {
        // Looks up the framework's status_bar_height dimension by name; if that resource is absent
        // the result is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 给每个 tab 加左右外边距来缩短指示器；post 到 tab 添加之后执行
     */
    public static void setUpIndicatorWidth(TabLayout tabLayout, int leftDip, int rightDip) {
        tabLayout.post(() -> {
            try {
                // Reads TabLayout's private slidingTabIndicator field, the strip that holds the
                // tab views; if the field is missing the error is printed and the tabs stay
                // unchanged.
                Field field = TabLayout.class.getDeclaredField("slidingTabIndicator");
                field.setAccessible(true);
                ViewGroup strip = (ViewGroup) field.get(tabLayout);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tab = strip.getChildAt(i);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                    // Each tab gets its margins through dip2px, so 10 dip at density 2 gives 20 px
                    // on that side.
                    params.leftMargin = dip2px(leftDip);
                    params.rightMargin = dip2px(rightDip);
                    tab.setLayoutParams(params);
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        });
    }
}
