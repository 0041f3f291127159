/*
 * Application subclass that publishes itself, one main-thread Handler and a LoadSir configuration
 * through static and public fields. All three are set in onCreate, so the static getters return
 * null before the application has been created. Messages sent to the handler go to the single
 * registered HandlerListener. Setting a listener replaces the previous one, and messages that
 * arrive while none is set are dropped.
 */
package com.core.base.application;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.coder.loadsir.LoadSirConfig;
import com.core.base.loadsir.EmptyCallback;
import com.core.base.loadsir.ErrorCallback;
import com.core.base.loadsir.LoadingCallback;

/**
 * 基础Application：实例、LoadSir配置、主线程Handler
 */
public class BaseLibApplication extends Application {

    private static BaseLibApplication mInstance;
    private static Handler mMainThreadHandler;
    private static HandlerListener mHandlerListener;

    /** LoadSir 配置(错误、空、加载中，默认加载中) */
    public LoadSirConfig.Builder mBuilder;

    /** 是否在前台，BaseActivity 在 onStop/onResume 中修改 */
    public boolean isActivte = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so code that runs later in onCreate, and everything afterwards, can reach
        // the application context.
        mInstance = this;
        // 主线程消息全部交给注册的监听
        mMainThreadHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The listener is read when the message is handled, not when it is sent, so
                // whichever listener is registered at that moment receives it.
                if (mHandlerListener != null) {
                    mHandlerListener.handlerMessage(msg);
                }
            }
        };
        // Registers the error, empty and loading layouts; a LoadSir service built from this
        // builder starts out showing loading.
        mBuilder = LoadSirConfig.beginBuilder()
                .addErrorLayout(new ErrorCallback())
                .addEmptyLayout(new EmptyCallback())
                .addLoadingLayout(new LoadingCallback())
                .setDefaultCallback(LoadingCallback.class);
    }

    public static BaseLibApplication getInstance() {
        return mInstance;
    }

    public static BaseLibApplication getApplication() {
        return mInstance;
    }

    /**
     * 不能叫 getMainThreadHandler：Context 已有同名实例方法(SDK 中为 @hide)
     */
    public static Handler getMainHandler() {
        return mMainThreadHandler;
    }

    public static void setOnHandlerListener(HandlerListener listener) {
        mHandlerListener = listener;
    }

    public interface HandlerListener {
        void handlerMessage(Message msg);
    }
}
