/*
 * Parses yyyy-MM-dd HH:mm:ss timestamps and returns differences in whole minutes or hours,
 * truncated toward zero.
 */
package com.core.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间差计算，时间格式 yyyy-MM-dd HH:mm:ss
 */
public class CalendarUtils {

    /**
     * 任一时间为空或无法解析时返回 0
     */
    public static long minutesBetween(String start, String end) {
        Date startDate = parse(start);
        Date endDate = parse(end);
        if (startDate == null || endDate == null) {
            return 0;
        }
        // Integer division truncates: 10:00:00 to 10:02:59 gives 2, and an end before the start
        // gives a negative count.
        return (endDate.getTime() - startDate.getTime()) / 60000;
    }

    /**
     * time 到现在的小时数；无法解析时视为很久以前
     */
    public static long hoursBetween(String time) {
        Date date = parse(time);
        if (date == null) {
            // Long.MAX_VALUE makes any "older than N hours" check pass for a missing or
            // unparseable time.
            return Long.MAX_VALUE;
        }
        return (System.currentTimeMillis() - date.getTime()) / 3600000;
    }

    public static String getFormatDateStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        try {
            // A new formatter for each call means callers never share SimpleDateFormat's mutable
            // state; it reads in the default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
