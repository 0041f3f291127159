// Stand-in for PictureSelector 2.x DateUtils: media duration text.
package com.luck.picture.lib.tools;

import java.util.Locale;

public class DateUtils {

    /**
     * Milliseconds as "mm:ss", e.g. 65000 gives "01:05".
     */
    public static String timeParse(long duration) {
        return String.format(Locale.US, "%02d:%02d", duration / 60000, duration / 1000 % 60);
    }
}
