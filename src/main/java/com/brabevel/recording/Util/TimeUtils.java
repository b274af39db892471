package com.brabevel.recording.Util;

import com.brabevel.imageninecutsdk.YYNineCutActivity;

public class TimeUtils {
    /**
     * An 18-character id: the time to the second and four random digits.
     */
    public static String createID() {
        return YYNineCutActivity.createID();
    }
}
