// Stand-in for the screen recorder (a device service): it creates the video file when recording
// starts, appends bytes to it and reports the elapsed time every second until it is stopped.
package com.brabevel.yyscreenrecordlibrary.SDK;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class YYRecordSDK {
    private static final YYRecordSDK ourInstance = new YYRecordSDK();
    /**
     * 每秒写入文件的字节数
     */
    private static final int BYTES_PER_SECOND = 4096;

    public static YYRecordSDK getInstance() {
        return ourInstance;
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private File mFile;
    private FileOutputStream mOut;
    private OnRecordListener mListener;
    private int mSeconds;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSeconds++;
            try {
                mOut.write(new byte[BYTES_PER_SECOND]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mListener.onRecording(String.format(Locale.US, "%02d:%02d:%02d",
                    mSeconds / 3600, mSeconds / 60 % 60, mSeconds % 60));
            mHandler.postDelayed(this, 1000);
        }
    };

    private YYRecordSDK() {
    }

    /**
     * 开始录屏；正在录制时忽略
     *
     * @param savePath 保存目录，"" 为应用的 Movies 目录
     */
    public void startRecord(Context context, QualityEnum quality, String savePath, boolean withAudio, final OnRecordListener listener) {
        if (mOut != null) {
            return;
        }
        File dir = TextUtils.isEmpty(savePath) ? context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) : new File(savePath);
        dir.mkdirs();
        mFile = new File(dir, new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".mp4");
        try {
            mOut = new FileOutputStream(mFile);
        } catch (IOException e) {
            e.printStackTrace();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.result(false, null);
                }
            });
            return;
        }
        mListener = listener;
        mSeconds = 0;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        mHandler.postDelayed(mTick, 1000);
    }

    /**
     * 停止录屏：关闭文件后回调 onStop 和 result；没在录制时忽略
     */
    public void stopRecod() {
        if (mOut == null) {
            return;
        }
        mHandler.removeCallbacks(mTick);
        try {
            mOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mOut = null;
        final OnRecordListener listener = mListener;
        final String path = mFile.getAbsolutePath();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStop();
                listener.result(true, path);
            }
        });
    }

    public interface OnRecordListener {
        void onStart();

        /**
         * @param time 已录制时长，如 00:00:01
         */
        void onRecording(String time);

        void onStop();

        /**
         * @param isOk 是否成功
         * @param path 视频文件路径
         */
        void result(boolean isOk, String path);
    }
}
