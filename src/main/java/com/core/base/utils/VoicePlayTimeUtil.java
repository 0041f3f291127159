/*
 * Formats a voice clip's millisecond length as minutes and seconds.
 */
package com.core.base.utils;

import java.util.Locale;

public class VoicePlayTimeUtil {

    /**
     * 毫秒 -> mm:ss
     */
    public static String getMinuteByMillisecondForm(long millisecond) {
        long seconds = millisecond / 1000;
        // Integer division drops partial seconds, so 125999 ms gives 125 s, shown as "02:05".
        // Minutes are not capped at 59.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
