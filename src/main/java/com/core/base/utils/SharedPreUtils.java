/*
 * Static get and set helpers over one private SharedPreferences file named config, opened through
 * the application instance on every call, so the application must have been created first. Writes
 * use apply: reads see them at once, and they reach disk in the background.
 */
package com.core.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.core.base.application.BaseLibApplication;

/**
 * 本地保存的账号信息（"TOKEN"、"user_id"）
 */
public class SharedPreUtils {

    private static SharedPreferences getSp() {
        return BaseLibApplication.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    /**
     * 退出登录：清空保存的全部信息
     */
    public static void deleteInfo() {
        // Removes every key in the file, not only the account entries.
        getSp().edit().clear().apply();
    }

    /**
     * 登录过期：清除 token 和用户 id
     */
    public static void deleteAccountInfo() {
        getSp().edit().remove("TOKEN").remove("user_id").apply();
    }
}
