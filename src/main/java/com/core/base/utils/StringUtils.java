package com.core.base.utils;

public class StringUtils {

    /**
     * null、"" 和空 JSON 数组 "[]" 都算空
     */
    public static boolean isEmpty(String s) {
        // Whitespace-only strings such as " " do not count as empty.
        return s == null || s.length() == 0 || "[]".equals(s);
    }
}
