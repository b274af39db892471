package com.brabevel.recording.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings.
 */
public class DataUtil {
    private static final String NAME = "DataUtil";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * True until the agreement dialog has been confirmed once.
     */
    public static boolean getFisrtTip(Context context) {
        return sp(context).getBoolean("fisrtTip", true);
    }

    public static void setFisrtTip(Context context, boolean value) {
        sp(context).edit().putBoolean("fisrtTip", value).apply();
    }

    /**
     * True until the main screen has been opened once.
     */
    public static boolean getFisrtData(Context context) {
        return sp(context).getBoolean("fisrtData", true);
    }

    public static void setFisrtData(Context context, boolean value) {
        sp(context).edit().putBoolean("fisrtData", value).apply();
    }

    /**
     * Whether the user turned the floating ball on.
     */
    public static boolean getFloatRecord(Context context) {
        return sp(context).getBoolean("floatRecord", false);
    }

    public static void setFloatRecord(Context context, boolean value) {
        sp(context).edit().putBoolean("floatRecord", value).apply();
    }

    public static String getUserID(Context context) {
        return sp(context).getString("userID", "");
    }

    public static void setUserID(Context context, String value) {
        sp(context).edit().putString("userID", value).apply();
    }
}
