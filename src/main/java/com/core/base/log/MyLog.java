package com.core.base.log;

import android.util.Log;

/**
 * 日志
 */
public class MyLog {

    /**
     * The tag is passed through unchanged; only msg is guarded.
     */
    public static void e(String tag, String msg) {
        // Log 不接受 null 内容
        Log.e(tag, String.valueOf(msg));
    }
}
