/*
 * Launches YYNineCutActivity for an image path and keeps the caller's listener in a static field,
 * which the activity reads when the user confirms. It also formats byte counts into readable
 * sizes.
 */
package com.brabevel.imageninecutsdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.text.DecimalFormat;
import java.util.List;

public class YYNineCutSDK {
    public static final String TAG = "YYNineCutSDK";
    private static final YYNineCutSDK ourInstance = new YYNineCutSDK();
    public static YYNineCutSDK getInstance() {
        return ourInstance;
    }
    private YYNineCutSDK() {
    }
    /**
     * The field is static so the activity can reach it without a reference, and each start call
     * replaces the previous listener.
     */
    public static OnCutListener mOnCutListener;


    public void start(Context mContext, String imgPath, OnCutListener onCutListener) {
        mOnCutListener = onCutListener;
        Intent intent = new Intent(mContext, YYNineCutActivity.class);
        intent.putExtra("imgPath", imgPath);
        // An Application context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (mContext instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * 剪切监听
     */
    public interface OnCutListener {
        /**
         * 剪切的结果
         *
         * @param isOk     是否成功
         * @param row      行数量
         * @param col      列数量
         * @param bitmaps  剪切的图片集合
         */
        void result(boolean isOk, int row, int col, List<Bitmap> bitmaps);
    }


    public String getReadableFileSize(long size) {
        // Zero or negative sizes return "0" with no unit, which also keeps Math.log10 away from
        // non-positive input.
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the whole power of 1024 below size: for 1536 the log ratio is about 1.06,
        // truncated to 1, so the result is "1.5 KB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
