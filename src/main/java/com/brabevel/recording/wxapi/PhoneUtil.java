package com.brabevel.recording.wxapi;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.brabevel.recording.AD.MyApp;
import com.brabevel.recording.Util.DataUtil;
import com.brabevel.recording.Util.TimeUtils;

/**
 * The device's details as the account service sees them.
 */
public class PhoneUtil {
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The app's versionName, or "" when the package lookup fails.
     */
    public static String getVersion() {
        try {
            Context context = MyApp.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The user id of this device: kept in DataUtil, and made anew when it is empty (a device login
     * empties it first).
     */
    public static String getIMEI(Context context) {
        String id = DataUtil.getUserID(context);
        if (TextUtils.isEmpty(id)) {
            id = TimeUtils.createID();
            DataUtil.setUserID(context, id);
        }
        return id;
    }
}
