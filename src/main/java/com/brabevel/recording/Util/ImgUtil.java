package com.brabevel.recording.Util;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.brabevel.recording.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;

public class ImgUtil {
    /**
     * Saves the bitmap as name.png in the app's picture folder and returns the file's path.
     */
    public static String saveBitmpToAPPFilePng(Bitmap bitmap, String name) {
        File file = new File(MyApp.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), name + ".png");
        saveBitmpToFile(bitmap, file);
        return file.getAbsolutePath();
    }

    /**
     * Writes the bitmap to the file as PNG, replacing what the file held.
     */
    public static void saveBitmpToFile(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the media scanner about the file, so the gallery lists it.
     */
    public static void noticSystem(String path) {
        MediaScannerConnection.scanFile(MyApp.getContext(), new String[]{path}, null, null);
    }
}
