// Stand-in for screen capture (a device service): delivers a picture of the display, or of part of
// it, filled with a plain colour.
package com.brabevel.yyscreencutlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

public class YYScreenCutSDK {
    private static final YYScreenCutSDK ourInstance = new YYScreenCutSDK();

    public static YYScreenCutSDK getInstance() {
        return ourInstance;
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private YYScreenCutSDK() {
    }

    /**
     * 全屏截图
     */
    public void cutFull(Context context, OnCutListener listener) {
        deliver(capture(context), listener);
    }

    /**
     * 区域截图
     *
     * @param area 截取区域，null 为屏幕中间的一半
     */
    public void cutRect(Context context, Rect area, OnCutListener listener) {
        Bitmap screen = capture(context);
        if (area == null) {
            int w = screen.getWidth();
            int h = screen.getHeight();
            area = new Rect(w / 4, h / 4, w * 3 / 4, h * 3 / 4);
        }
        deliver(Bitmap.createBitmap(screen, area.left, area.top, area.width(), area.height()), listener);
    }

    private Bitmap capture(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        return bitmap;
    }

    private void deliver(final Bitmap bitmap, final OnCutListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.result(true, bitmap);
            }
        });
    }

    public interface OnCutListener {
        /**
         * @param isOk   是否成功
         * @param bitmap 截到的图片
         */
        void result(boolean isOk, Bitmap bitmap);
    }
}
