/*
 * Shared helpers. A singleton holds phone validation and the current timestamp in server format.
 * Static helpers copy arrays into growable lists, turn strings into Uris, round numbers for
 * display, and format or re-cut date strings. Each date helper builds a new SimpleDateFormat on
 * every call, so no formatter object is shared between callers.
 */
package com.core.base.utils;

import android.net.Uri;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 通用工具；服务器时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class Util {
    private static final Util sInstance = new Util();

    public static Util getInstance() {
        return sInstance;
    }

    /**
     * 大陆手机号：1[3-9] 开头的 11 位数字
     */
    public boolean checkPhone(String phone) {
        // String.matches needs the whole string to match, so a leading +86, spaces or a twelfth
        // digit all fail; null returns false before any matching.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public String nowDaysStr() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * 可修改的 List
     */
    public static <T> List<T> asList(T[] a) {
        // Arrays.asList alone is fixed-size and backed by the array; the ArrayList copy makes add
        // and remove work and leaves the array untouched.
        return new ArrayList<>(Arrays.asList(a));
    }

    public static List<Uri> convert(List<String> list) {
        List<Uri> uris = new ArrayList<>();
        for (String s : list) {
            uris.add(Uri.parse(s));
        }
        return uris;
    }

    /**
     * 保留两位小数并去掉末尾的 0，例如 12.50 -> "12.5"，100.0 -> "100"
     */
    public static String formatNumber(double number) {
        // valueOf goes through the double's shortest decimal string, so 2.675 rounds HALF_UP to
        // 2.68. 100.00 strips to 1E+2, which toPlainString turns back into "100".
        return BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * days 天后的日期，yyyy-MM-dd
     */
    public static String getNextDay(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls the month and year, so the last day of a month plus 1 gives the first
        // of the next; negative days go back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * 只取日期：以 yyyy-MM-dd 开头的时间 -> yyyy-MM-dd
     */
    public static String parseDateFormat(String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // parse stops after the date part and ignores any trailing time. Input that doesn't begin
        // with the pattern throws ParseException, and the default lenient parsing rolls an
        // out-of-range day into the next month.
        return format.format(format.parse(time));
    }

    /**
     * 日期加时分：yyyy-MM-dd HH:mm(:ss) -> yyyy-MM-dd HH:mm
     */
    public static String parseFormat(String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Seconds after HH:mm are ignored; a string holding only a date throws ParseException.
        return format.format(format.parse(time));
    }
}
