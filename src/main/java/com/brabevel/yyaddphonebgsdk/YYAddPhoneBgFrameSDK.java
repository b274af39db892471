/*
 * Single entry point that records the image path and result listener in static fields, then opens
 * YYImageAddPhoneBgActivity.
 */
package com.brabevel.yyaddphonebgsdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

public class YYAddPhoneBgFrameSDK {
    private static final String TAG = "YYAddPhoneBgFrameSDK";
    public static String mImgPath;
    public interface OnFrameListener {
        void result(boolean result, String path);
    }
    public static YYAddPhoneBgFrameSDK.OnFrameListener mOnFrameListener;


    private static final YYAddPhoneBgFrameSDK ourInstance = new YYAddPhoneBgFrameSDK();

    public static YYAddPhoneBgFrameSDK getInstance() {
        return ourInstance;
    }

    private YYAddPhoneBgFrameSDK() {
    }


    public void start(Context context, String path, YYAddPhoneBgFrameSDK.OnFrameListener listener) {
        // Both are static and written through this, so each call replaces the path and listener
        // from the previous call.
        this.mImgPath = path;
        this.mOnFrameListener = listener;
        Intent intent = new Intent(context, YYImageAddPhoneBgActivity.class);
        // Android requires a new-task flag to start an activity from a non-Activity context.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
