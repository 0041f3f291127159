/*
 * Reads a text asset as UTF-8, line by line, and joins the lines with no separator, which suits
 * JSON but removes line breaks.
 */
package com.core.base.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取 assets 下的文本文件
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            // On a missing asset or a read error the trace is printed and whatever was read so far
            // is returned.
            e.printStackTrace();
        }
        return builder.toString();
    }
}
