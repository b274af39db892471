/*
 * Drives screen recording from one screen, switching between a permission-request panel and a
 * recording panel, starting and stopping the YYRecordSDK singleton, and showing elapsed time on a
 * label. onResume syncs the start/stop button with the recorder's state, attaches the click
 * handlers and shows or hides the floating view. A start tap goes through starRecord, which needs
 * overlay permission and then storage permission before calling startRecord. Recorder callbacks
 * run on the UI thread of the host, which must be an AppMainActivity. When a recording ends, a
 * thumbnail of its first frame is saved as a HistoryBean. mTimeSet is recreated on each start and
 * read by getTime to pace the time label.
 */
package com.brabevel.recording.Frgment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.brabevel.recording.Activity.AppMainActivity;
import com.brabevel.recording.MyApp;
import com.brabevel.recording.R;
import com.brabevel.recording.SQL.HistoryBean;
import com.brabevel.recording.SQL.HistoryBeanSqlUtil;
import com.brabevel.recording.Util.DataUtil;
import com.brabevel.recording.Util.LayoutDialogUtil;
import com.brabevel.recording.Util.TimeUtils;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyscreenrecordlibrary.Core.RecordEnum.AudioBitrateEnum;
import com.brabevel.yyscreenrecordlibrary.Core.RecordEnum.BitrateEnum;
import com.brabevel.yyscreenrecordlibrary.Core.RecordEnum.FpsEnum;
import com.brabevel.yyscreenrecordlibrary.Core.RecordEnum.IFrameEnum;
import com.brabevel.yyscreenrecordlibrary.Core.RecordEnum.ResoluTionEnum;
import com.brabevel.yyscreenrecordlibrary.SDK.YYRecordSDK;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

/**
 * 录屏
 */

public class RecordingFrgment extends Fragment {
    private static final String TAG = "RecordingFrgment";
    /**
     * Set only in onAttach and handed out by getMyActivity.
     */
    private Activity mActivity;
    /**
     * mIdRecordingLin is the panel shown while storage permission is missing; mIdRecordingLin2
     * replaces it once that permission is held or has been asked for.
     */
    private LinearLayout mIdRecordingLin, mIdRecordingLin2;
    private TextView mIdBtOpen;
    private TitleBarView mIdTitleRecording;
    /**
     * Used for dialogs, permission requests and FileProvider lookups, and cast to AppMainActivity
     * to reach the UI thread, so it must hold the host activity by then.
     */
    private Context mContext;

    /**
     * The no-argument constructor leaves mContext null; onAttach sets it to the host activity.
     */
    public RecordingFrgment(Context context) {
        this.mContext = context;
    }

    public RecordingFrgment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
        this.mContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_recording, null);
        mIdTitleRecording = (TitleBarView) view.findViewById(R.id.id_title_recording);
        mIdBtOpen = (TextView) view.findViewById(R.id.id_bt_open);
        mIdRecordingLin = (LinearLayout) view.findViewById(R.id.id_recording_lin);
        // mIdReTime and mIdReStart are declared further down; the handlers and onResume use them
        // without null checks, which holds because onCreateView runs before onResume.
        mIdReTime = (TextView) view.findViewById(R.id.id_re_time);
        mIdReStart = (TextView) view.findViewById(R.id.id_re_start);
        mIdRecordingLin2 = (LinearLayout) view.findViewById(R.id.id_recording_lin2);
        return view;
    }

    /**
     * Called from every onResume. setOnClickListener replaces a view's earlier listener, so
     * repeated calls do not stack handlers on those views.
     */
    private void inClick() {
        mIdTitleRecording.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // The dialog's result is ignored, so the back button only shows it.
                LayoutDialogUtil.showJurisdictionDialog(mContext, true, new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean state) {

                    }
                });
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                // Stops the recorder directly; the recorder's onStop callback then resets the
                // start button.
                YYRecordSDK.getInstance().stopRecod();
            }
        });
        mIdBtOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback switches to the recording panel whatever state it reports, so a
                // refusal still hides the permission panel.
                YYPerUtils.sd(mContext, "开启存储功能将用于将录制视频保存到手机相册中", new OnPerListener() {
                    @Override
                    public void result(boolean state, String info) {
                        mIdRecordingLin.setVisibility(View.GONE);
                        mIdRecordingLin2.setVisibility(View.VISIBLE);
                    }
                });

            }
        });
        mIdReStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "YYRecordSDK.getInstance().isRecordIng():" + YYRecordSDK.getInstance().isRecordIng());
                // The SDK's own flag decides the action, so the button cannot fall out of step
                // with a recording started or stopped elsewhere. The stop branch restyles the
                // button at once instead of waiting for onStop.
                if (YYRecordSDK.getInstance().isRecordIng()) {
                    YYRecordSDK.getInstance().stopRecod();
                    mIdReStart.setText("开始录制");
                    mIdReStart.setTextColor(getResources().getColor(R.color.colorWhite));
                    mIdReStart.setBackgroundResource(R.drawable.cbg1);
                    Log.d(TAG, "停止录屏onStop");
                } else {
                    starRecord();
                }
            }
        });
    }

    /**
     * Holds each mm:ss string already seen in the current recording, so the time label changes
     * once per new second.
     */
    private Set<String> mTimeSet;
    private TextView mIdReTime, mIdReStart;

    public void starRecord() {
        // Without overlay permission, nothing is recorded. The dialog opens the permission screen
        // only when confirmed, and the user must tap start again afterwards.
        if (!YYPerUtils.hasOp()) {
            LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "开启悬浮球功能将用于录屏功能，请确认是否开启", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                @Override
                public void result(boolean state) {
                    if (state)
                        YYPerUtils.openOp();
                }
            });
        } else {
            // A fresh set is made before the storage request, so a new recording never carries
            // over times from the last one.
            mTimeSet = new HashSet<>();

            YYPerUtils.sd(mContext, "开启存储功能将用于将录制视频保存到手机相册中", new OnPerListener() {
                @Override
                public void result(boolean state, String info) {
                    // A refused storage permission leaves the recorder untouched and the button
                    // unchanged.
                    if (state) {
                        Log.d(TAG, "开始点击");
                        YYRecordSDK.getInstance().startRecord(mContext, "AAyouyi", ResoluTionEnum.R1920x1080
                                , FpsEnum.fps90, IFrameEnum.if5, BitrateEnum.Bit2500, true, AudioBitrateEnum.AudioBit80
                                , new YYRecordSDK.OnRecordListener() {
                                    @Override
                                    public void result(boolean state, final String path) {
                                        Log.d("RecordDemoActivity00", state + ":" + path);
                                        // mContext is the host activity, and it must be an
                                        // AppMainActivity for these casts to work.
                                        final AppMainActivity mActivity = (AppMainActivity) mContext;
                                        // The Handler binds to the looper of the thread that
                                        // delivered this callback. The thumbnail is read 1000 ms
                                        // later, and the database work then hops to the UI thread.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mActivity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Bitmap bitmap = gainimage(path);
                                                        // If no frame could be read, no history entry is
                                                        // written for this file.
                                                        if (bitmap != null) {
                                                            HistoryBean mBu = new HistoryBean();
                                                            // Both the ID and the time come from the same
                                                            // TimeUtils.getPayTime call pattern. The name and
                                                            // image path are both the video path, and the stored
                                                            // image is whatever saveBitmap returns for the
                                                            // thumbnail.
                                                            mBu.setHistoryID(TimeUtils.getPayTime());
                                                            mBu.setHistoryname(path);
                                                            mBu.setImgPath(path);
                                                            mBu.setImg(DataUtil.saveBitmap(bitmap));
                                                            mBu.setTime(TimeUtils.getPayTime());
                                                            HistoryBeanSqlUtil.getInstance().add(mBu);
                                                        }
                                                    }
                                                });
                                            }
                                        }, 1000);
                                    }

                                    @Override
                                    public void onStop() {
                                        Log.d("RecordDemoActivity00", "停止录屏onStop");
                                        ((AppMainActivity) mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The label and toast change only while the button
                                                // exists and is visible, so a stop with the view
                                                // gone shows no success toast.
                                                if (mIdReStart != null && mIdReStart.getVisibility() == View.VISIBLE) {
                                                    mIdReStart.setText("开始录制");
                                                    mIdReStart.setTextColor(getResources().getColor(R.color.colorWhite));
                                                    mIdReStart.setBackgroundResource(R.drawable.cbg1);
                                                    YYSDK.toast(YYSDK.YToastEnum.success, "录屏成功！请到图库进行查看。");
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onStart() {
                                        Log.d("RecordDemoActivity00", "开始录屏onStart");
                                        ((AppMainActivity) mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Same guard as onStop; here the button switches to
                                                // the stop style.
                                                if (mIdReStart != null && mIdReStart.getVisibility() == View.VISIBLE) {
                                                    mIdReStart.setText("停止录制");
                                                    mIdReStart.setTextColor(getResources().getColor(R.color.black));
                                                    mIdReStart.setBackgroundResource(R.drawable.cbg2);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onRecording(long presentationTimeUs) {
                                        // Each progress tick is forwarded so the label can
                                        // advance.
                                        getTime(presentationTimeUs);
                                        Log.d("RecordDemoActivity11100", "onRecording，录屏时间：" + presentationTimeUs);
                                    }
                                });
                    }
                }
            });
        }
    }

    /**
     * SimpleDateFormat.format treats the long as milliseconds since the epoch. The GMT zone keeps
     * the offset at zero, so 65000 formats as 01:05. Minutes wrap after 59, since no hour field is
     * printed.
     */
    private void getTime(final long presentationTimeUs) {
        ((AppMainActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                    format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    String recordTime = format.format(presentationTimeUs);
                    // Only a mm:ss value not seen before can reach the label. Display starts once
                    // the set holds more than two values. Example: 00:00 and 00:01 are stored
                    // silently, and 00:02 is the first one shown.
                    if (!mTimeSet.contains(recordTime)) {
                        mTimeSet.add(recordTime);
                        if (mTimeSet.size() > 2) {
                            mIdReTime.setText(recordTime);
                            Log.d(TAG, "recordTime" + recordTime);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Returns the sync frame nearest time 0 of the video at path, or null if any step throws.
     */
    private Bitmap gainimage(String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            Log.d(TAG, "路径1111111" + path);
            Uri inputUri = Uri.fromFile(new File(path));
            // From API 24 a content Uri is built with the authority packageName + ".fileprovider".
            // If no provider with that authority covers the path, getUriForFile throws and the
            // method returns null.
            if (Build.VERSION.SDK_INT >= 24) {
                inputUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(path));//通过FileProvider创建一个content类型的Uri
            }
            mmr.setDataSource(mContext, inputUri);
            String rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // Integer.parseInt throws on a missing width, height or duration, which also ends in
            // the catch and a null result.
            int width = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            return mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_SYNC_FRAME);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restyles the button from the recorder's flag each time the fragment resumes, since
        // recording may have started or stopped while it was not in front.
        if (YYRecordSDK.getInstance().isRecordIng()) {
            mIdReStart.setText("停止录制");
            mIdReStart.setTextColor(getResources().getColor(R.color.black));
            mIdReStart.setBackgroundResource(R.drawable.cbg2);
            Log.d(TAG, "开始录屏onStart");
        } else {
            mIdReStart.setText("开始录制");
            mIdReStart.setTextColor(getResources().getColor(R.color.colorWhite));
            mIdReStart.setBackgroundResource(R.drawable.cbg1);
            Log.d(TAG, "停止录屏onStop");
        }
        inClick();
        inData();
        try {
            // Read once here and used further down for the floating-ball flags.
            boolean state = YYPerUtils.hasOp();
            //判断是否有存储权限
            if (YYPerUtils.hasSD()) {
                mIdRecordingLin.setVisibility(View.GONE);
                mIdRecordingLin2.setVisibility(View.VISIBLE);
            } else {
                mIdRecordingLin.setVisibility(View.VISIBLE);
                mIdRecordingLin2.setVisibility(View.GONE);
            }
            //判断是否有悬浮球权限
            if (state) {
                // With overlay permission, the "sphere" and "float" preferences are forced to
                // true, which makes the check below show the floating view.
                MyApp.getInstance().setImg();
                DataUtil.setdyp(mContext, true, "sphere");
                DataUtil.setdyp(mContext, true, "float");
            }
            // Visibility of the "locationMove" floating view follows the stored "float" flag, not
            // the permission read above.
            if (DataUtil.getdyp(mContext, "float")) {
                YYFloatViewSDK.getInstance().show("locationMove");
            } else {
                YYFloatViewSDK.getInstance().hide("locationMove");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on every resume and currently does nothing.
     */
    private void inData() {
    }
}
