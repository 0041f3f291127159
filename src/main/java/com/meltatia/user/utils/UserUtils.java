/*
 * Helpers for login state based on the stored user id, navigation to screens that requires login,
 * date trimming and URL completion.
 */
package com.meltatia.user.utils;

import android.text.TextUtils;

import com.core.base.utils.SharedPreUtils;
import com.meltatia.user.ui.ContentActivity;
import com.meltatia.user.ui.ListViewActivity;
import com.meltatia.user.ui.LoginActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 获取用户id
 */
public class UserUtils {
    public static int getUserID(){
        // A stored id of 0, or no stored id at all, means the user is logged out.
        return SharedPreUtils.getInt("user_id",0);
    }

    public static boolean isLogin(){
        return getUserID() != 0;
    }

    public static void gotoActivity(String name,int theId,String screenName){
        if (!isLogin()){
            LoginActivity.newInstance(LoginActivity.LOGIN_TYPE);
            return;
        }

        // name must be a simple class name. Once the user is logged in, any other value does
        // nothing.
        if (name.equals(ListViewActivity.class.getSimpleName())){
            ListViewActivity.newInstance(theId,screenName);
        }else if (name.equals(ContentActivity.class.getSimpleName())){
            ContentActivity.newInstance(theId,screenName);
        }
    }


    public static String getYMD(String time) throws ParseException {
        // Parses only the leading year-month-day and reformats it, padding one-digit months and
        // days and dropping any trailing time. Text that does not start with a date throws
        // ParseException.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = format.parse(time);
        return format.format(date);
    }

    public static String launchUrl(String content){
        // A relative path gets the fixed base prepended. Null, empty and http or https values are
        // returned unchanged.
        if (!TextUtils.isEmpty(content) && !content.startsWith("http://") && !content.startsWith("https://")){
            return "https://app.example/"+content;
        }
        return content;
    }
}
