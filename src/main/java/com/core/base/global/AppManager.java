/*
 * Tracks open Activities in one static stack, reached through a lazily created singleton.
 * addActivity pushes entries. currentActivity first drops Activities that are already finishing
 * and then returns the newest one. The finish methods remove entries and call finish on them.
 */
package com.core.base.global;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 当前(最后加入且未结束的)Activity；BaseActivity 结束时不出栈，这里先清掉已结束的
     */
    public Activity currentActivity() {
        // Pruning first means an Activity that finished without being removed is never returned as
        // current.
        activityStack.removeIf(Activity::isFinishing);
        return activityStack.lastElement();
    }

    /** 结束当前Activity */
    public void finishActivity() {
        finishActivity(currentActivity());
    }

    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        activity.finish();
    }

    /** 结束指定类名的Activity */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes from the stack inside the loop; only
        // exact class matches are finished, not subclasses.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        // Cleared after the loop rather than during it, since removing while iterating the stack
        // itself would throw.
        activityStack.clear();
    }

    /**
     * 退出应用：结束所有Activity，进程交给系统回收
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
