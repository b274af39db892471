// Replacement for the outside permission library: checks and requests runtime permissions and
// opens the system settings pages for the special ones (overlay, notifications).
package com.brabevel.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;

public class YYPerUtils {
    /**
     * MIUI 的"后台弹出界面"权限在 AppOpsManager 里的编号
     */
    private static final int OP_MIUI_BACKGROUND_START = 10021;

    private static Context mContext;

    private YYPerUtils() {
    }

    public static void initContext(Application application) {
        mContext = application;
    }

    /**
     * 悬浮窗权限
     */
    public static boolean hasOp() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(mContext);
    }

    public static void openOp() {
        start(mContext, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + mContext.getPackageName())));
    }

    /**
     * 后台弹出界面权限：只有小米系统有这个开关，其它设备或查不到时视为已开启
     */
    public static boolean hasBgOp() {
        if (!"xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        try {
            AppOpsManager ops = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
            Method method = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int mode = (Integer) method.invoke(ops, OP_MIUI_BACKGROUND_START, Process.myUid(), mContext.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 通知栏权限
     */
    public static boolean hasNotic() {
        return NotificationManagerCompat.from(mContext).areNotificationsEnabled();
    }

    public static void openNotic() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
            start(mContext, intent);
        } else {
            start(mContext, detailsIntent(mContext.getPackageName()));
        }
    }

    public static void gotoSettingByPackName(Activity activity, String packName) {
        activity.startActivity(detailsIntent(packName));
    }

    /**
     * 麦克风权限；context 可以是 Application
     */
    public static void audio(Context context, String reason, OnPerListener listener) {
        request(context, reason, listener, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 存储权限（读取、保存图片）
     */
    public static void sdThree(Activity activity, String reason, OnPerListener listener) {
        request(activity, reason, listener, storagePermissions());
    }

    public static void sdMIThree(Activity activity, String reason, OnPerListener listener) {
        request(activity, reason, listener, storagePermissions());
    }

    private static String[] storagePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * 已全部授权时立即回调 true，否则由 YYPerActivity 说明原因并向系统申请
     */
    private static void request(Context context, String reason, OnPerListener listener, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                YYPerActivity.start(context, reason, permissions, listener);
                return;
            }
        }
        listener.result(true, "已授权");
    }

    private static Intent detailsIntent(String packName) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packName, null));
    }

    /**
     * 不是从 Activity 启动时需要 NEW_TASK
     */
    static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
