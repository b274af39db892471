// Replacement for the outside picture-crop library: crops a picture centred to a given proportion
// and saves the crop as PNG in the cache folder.
package com.brabevel.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class YYCutSDK {
    private final Context mContext;

    public static YYCutSDK getInstance(Context context) {
        return new YYCutSDK(context.getApplicationContext());
    }

    private YYCutSDK(Context context) {
        mContext = context;
    }

    /**
     * 按 w:h 的比例从图片中间裁出最大的区域，存为 PNG 后同步回调
     *
     * @param center 从中间裁剪（调用方都传 true，只支持居中）
     */
    public void cutBySize(String path, boolean center, int w, int h, OnYYCutListener listener) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            listener.result(false, null, null);
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 图片比目标比例更宽时保留全部高度，否则保留全部宽度
        int cutWidth;
        int cutHeight;
        if ((long) width * h > (long) height * w) {
            cutHeight = height;
            cutWidth = Math.max(1, (int) ((long) height * w / h));
        } else {
            cutWidth = width;
            cutHeight = Math.max(1, (int) ((long) width * h / w));
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (width - cutWidth) / 2, (height - cutHeight) / 2, cutWidth, cutHeight);
        File file = new File(mContext.getCacheDir(), "cut_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cut.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            listener.result(false, null, null);
            return;
        }
        listener.result(true, file.getAbsolutePath(), cut);
    }

    public interface OnYYCutListener {
        /**
         * @param isOk   是否成功
         * @param path   裁好的图片路径
         * @param bitmap 裁好的图片
         */
        void result(boolean isOk, String path, Bitmap bitmap);
    }
}
