/*
 * A base activity that prepares every screen in a fixed order and tracks when the whole app goes
 * to the background and comes back. onStop and onResume share a static stop time and the
 * application's isActivte flag. Leaving the foreground records the time, and the first resume
 * after that compares it with the current time and relaunches the entry activity if 10 or more
 * minutes have passed. A static field also gives access to the activity that was resumed most
 * recently.
 */
package com.core.base.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

import coder.com.themvp.presenter.ActivityPresenter;

import com.coder.statusbar.StatusBarUtil;
import com.core.base.application.BaseLibApplication;
import com.core.base.delegate.BaseAppDelegate;
import com.core.base.global.AppManager;
import com.core.base.log.MyLog;
import com.core.base.utils.CalendarUtils;
import com.core.base.utils.Util;

import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseActivity<T extends BaseAppDelegate> extends ActivityPresenter<T> {
    public BaseLibApplication mApplication;
    public final static int INITIAL_PAGE = 1;
    public Disposable mDisposable;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        // After super.onCreate the order is fixed: get the application, register with AppManager,
        // set up the status bar, call init(), then call initData(). Subclasses rely on init()
        // finishing before initData() runs.
        super.onCreate(savedInstanceState);
        //获取Application实例
        mApplication=BaseLibApplication.getInstance();
        //添加activity至集合
        AppManager.getAppManager().addActivity(this);
        /** 初始化状态栏 */
        initStatus();
        /** 数据，视图初始化 */
        init();
        /** 数据加载 */
        initData();
    }

    private void initStatus() {
        StatusBarUtil.setRootViewFitsSystemWindows(this,true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //状态栏文字设为深色，不支持时改为半透明黑色状态栏
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
    }


    /**
     * This field is static, so one value serves all activities; it is set only when onStop finds
     * the app out of the foreground.
     */
    private static String mStopTime;

    @Override//后台监听
    protected void onStop() {
        super.onStop();
        // Moving between this app's own activities keeps its process in the foreground, so only
        // leaving the app records a stop time.
        if (!isAppOnForeground()) {
            MyLog.e("前后台监听","进入后台");
            mStopTime = Util.getInstance().nowDaysStr();
            mApplication.isActivte = false;
        }
    }

    /**
     * Looks for a running process whose name equals the package name and whose importance is
     * IMPORTANCE_FOREGROUND; a null process list counts as not in the foreground.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = this.getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override//前台监听
    protected void onResume() {
        super.onResume();
        // Set on every resume and cleared when this activity is destroyed.
        mForegroundActivity = this;
        // isActivte is false only after onStop has seen the app leave the foreground, so this
        // block runs once for each return to the app, not on every resume.
        if (!mApplication.isActivte) {
            mApplication.isActivte = true;
            String now = Util.getInstance().nowDaysStr();
            // 如果从后台切到前台时间距离达到10分钟，则重新启动应用入口页面
            if (CalendarUtils.minutesBetween(mStopTime,now) >= 10) {
                // Example: with a stop 12 minutes before this resume, minutesBetween gives 12, so
                // the launch activity starts with CLEAR_TOP; with a stop 5 minutes before, it
                // gives 5 and nothing restarts.
                Intent intent = getBaseContext().getPackageManager().
                        getLaunchIntentForPackage(getBaseContext().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            MyLog.e("前后台监听","进入前台");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    private static BaseActivity mForegroundActivity;
    public static BaseActivity getForegroundActivity() {
        return mForegroundActivity;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only if no other activity has become the foreground one
        // since.
        if (mForegroundActivity == this) {
            mForegroundActivity = null;
        }
        if(mDisposable!=null) {
            mDisposable.dispose();
        }
    }

    /** 获取当前依附的activity */
    public Context getContext() {
        return this;
    }

    protected abstract void initData();
    protected abstract void init();

}
