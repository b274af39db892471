/*
 * Holds application-wide state and wiring: a static instance and context, SDK setup that is
 * deferred until consent, a floating-ball menu for screenshots and screen recording, and EventBus
 * handlers. onCreate only stores the instance and context and registers on EventBus; init is
 * called later by the splash screen. showFloat builds the ball's menu, where capture results are
 * saved, added to the history database and shown in a bottom dialog. startRecord checks the
 * notification permission and the microphone permission, starts recording, and posts
 * StartRecordBean and RecordTimeBean events. This class's own subscribers receive those events and
 * turn them into the ball's recording state and timer.
 */
package com.brabevel.recording.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.huxq17.floatball.libarary.FloatBallManager;
import com.huxq17.floatball.libarary.menu.MenuItem;
import com.huxq17.floatball.libarary.menu.StartRecordBean;
import com.brabevel.recording.Activity.MainActivity;
import com.brabevel.recording.Activity.VideoPlayingActivity;
import com.brabevel.recording.Bean.ChangeFloatBean;
import com.brabevel.recording.Bean.RecordTimeBean;
import com.brabevel.recording.Bean.SQL.HistoryBeanSqlUtil;
import com.brabevel.recording.R;
import com.brabevel.recording.Util.DataUtil;
import com.brabevel.recording.Util.ImgUtil;
import com.brabevel.recording.Util.LayoutDialogUtil;
import com.brabevel.recording.Util.TimeUtils;
import com.brabevel.recording.wxapi.PhoneUtil;
import com.brabevel.recording.wxapi.YYPaySDK;
import com.brabevel.yyhttplibrary.Core.YYHttpSDK;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.brabevel.yyscreenrecordlibrary.SDK.QualityEnum;
import com.brabevel.yyscreenrecordlibrary.SDK.YYRecordSDK;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApp extends Application {

    /**
     * Set in onCreate, so getInstance returns null until Application.onCreate has run.
     */
    private static MyApp instance;
    /**
     * Filled by addActivity and emptied by removeActivity; exit finishes every activity still
     * listed.
     */
    private List<Activity> activityList = new LinkedList<Activity>();
    /**
     * Set to true before the rest of init runs, so it reads true even if a later step throws.
     */
    public boolean mHasInit;
    /**
     * Guards the YYSDK and YYPerUtils setup so it runs once however often init is called; the rest
     * of init repeats on every call.
     */
    private boolean mHasSet;//是否设置成功
    /**
     * Created while the Application is constructed on the main thread, so runnables posted to it
     * run on the main looper.
     */
    private Handler mHandler = new Handler();
    /**
     * Screen size in pixels, filled by setWidthAndHeight during init; both stay 0 until init runs.
     */
    public static int mWidth;
    public static int mHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        // Registering is what lets the two onMessageEvent methods receive the recording events
        // this class posts itself.
        EventBus.getDefault().register(this);
    }

    /**
     * Every step sits in one try block, so an exception in one step skips all the steps after it
     * and is only printed.
     */
    public void init() {
        try {
            if (!mHasSet) {
                mHasSet = true;
                YYSDK.getInstance().init(this);
                YYPerUtils.initContext(this);
            }
            mHasInit = true;
            HistoryBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
            reslovePorvideFile();
            setWidthAndHeight();
            reslovePorvideFile();
            // The HTTP SDK is given the app context, ADSDK.nowCheckVersion and the IMEI from
            // PhoneUtil.
            YYHttpSDK.getInstance().init(getContext(), ADSDK.nowCheckVersion, PhoneUtil.getIMEI(getContext()));
            YYPaySDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept separate from init and not called by it; callers must invoke it themselves.
     */
    public void initAD() {
        try {
            ADSDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The application context, set in onCreate; getContext returns null before then.
     */
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    /**
     * 设置屏幕宽高
     */
    private void setWidthAndHeight() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Display.getHeight and getWidth report the default display's size in pixels.
        mHeight = display.getHeight();
        mWidth = display.getWidth();
    }

    public static boolean isRunAuto;

    public static MyApp getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        try {
            // Removing an activity that is not in the list just returns false, so unknown
            // activities need no check.
            activityList.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void exit() {
        try {
            // Finishes each tracked activity and then ends the whole process with System.exit(0).
            for (Activity activity : activityList) {
                activity.finish();
            }

            for (Activity activity : activityList) {
                activity.finish();
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void reslovePorvideFile() {
        final StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }

    public void shareImg(Context context, String path) {
        try {
            // A null or empty path shows an error toast and shares nothing.
            if (TextUtils.isEmpty(path)) {
                ToastUtil.err("分享失败！");
                return;
            }
            File file = new File(path);
            Uri imageUri = Uri.fromFile(file);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("image/*");
            // When the caller passes the application itself there is no activity task to start
            // into, so the new-task flag is required.
            if (context instanceof MyApp) {
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            Intent chooser = Intent.createChooser(shareIntent, "分享到");
            // The chooser is the intent that is actually started, so it needs the new-task flag as
            // well.
            if (context instanceof MyApp) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With open true, five menu items are built in this order: record, full capture, rect capture,
     * home and exit. With open false, the ball is only hidden. Both branches post
     * ChangeFloatBean(true), so the event's value does not tell subscribers whether the ball is
     * now shown.
     */
    public void showFloat(boolean open) {
        if (open) {
            List<MenuItem> menuItems = new ArrayList<>();
            menuItems.add(new MenuItem(getDrawable(R.drawable.actiion_record)) {
                @Override
                public void action() {
                    startRecord();
                }
            });
            menuItems.add(new MenuItem(getDrawable(R.drawable.record_full)) {
                @Override
                public void action() {
                    // The ball is hidden while the capture runs; each branch of the callback shows
                    // it again.
                    FloatBallManager.hide();
                    YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
                        @Override
                        public void result(boolean state, Bitmap bitmap) {
                            // A failed or cancelled capture has no bitmap: nothing is saved and the
                            // ball comes back.
                            if (!state) {
                                FloatBallManager.show(MyApp.getContext());
                                return;
                            }
                            // The PNG is named by TimeUtils.createID, announced to the system and
                            // stored in history tagged "full". showImg then opens the bottom
                            // dialog with the type "full".
                            String workFile = ImgUtil.saveBitmpToAPPFilePng(bitmap, TimeUtils.createID());
                            ImgUtil.noticSystem(workFile);
                            HistoryBeanSqlUtil.getInstance().addImg(workFile, "full");
                            FloatBallManager.show(MyApp.getContext());
                            showImg(MyApp.getContext(), workFile);
                        }
                    });
                }
            });
            menuItems.add(new MenuItem(getDrawable(R.drawable.record_rect)) {
                @Override
                public void action() {
                    // Like the full capture, the rect capture hides the ball and shows it again in
                    // the callback.
                    FloatBallManager.hide();
                    // Passes null as the second argument and otherwise follows the full-capture
                    // flow with the tag "rect".
                    YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                        @Override
                        public void result(boolean state, Bitmap bitmap) {
                            // A failed or cancelled capture has no bitmap: nothing is saved and the
                            // ball comes back.
                            if (!state) {
                                FloatBallManager.show(MyApp.getContext());
                                return;
                            }
                            String workFile = ImgUtil.saveBitmpToAPPFilePng(bitmap, TimeUtils.createID());
                            ImgUtil.noticSystem(workFile);
                            HistoryBeanSqlUtil.getInstance().addImg(workFile, "rect");
                            FloatBallManager.show(MyApp.getContext());
                            // The dialog is called directly with "rect" because showImg always
                            // passes "full".
                            LayoutDialogUtil.getInstance().buttomImgDialog(MyApp.getContext(), workFile, "rect");
                        }
                    });
                }
            });
            menuItems.add(new MenuItem(getDrawable(R.drawable.action_home)) {
                @Override
                public void action() {
                    Intent intent = new Intent(MyApp.getContext(), MainActivity.class);
                    // The new-task flag is required because the activity is started from the
                    // application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(intent);
                }
            });

            menuItems.add(new MenuItem(getDrawable(R.drawable.record_exit)) {
                @Override
                public void action() {
                    // The stored setting is cleared and the ball hidden, as the drawer switch does.
                    DataUtil.setFloatRecord(MyApp.getContext(), false);
                    showFloat(false);
                }
            });
            // The ball is styled with size 40 and its icon, then set up with the menu, then shown;
            // style is applied before the set-up call.
            FloatBallManager.style(getContext(), 40, R.drawable.recordiocn);
            FloatBallManager.initSinglePageFloatball(getContext(), true, false, menuItems);
            FloatBallManager.show(getContext());
        } else {
            FloatBallManager.hide();
        }
        EventBus.getDefault().post(new ChangeFloatBean(true));
    }

    public void showImg(Context mContext, String workFile) {
        LayoutDialogUtil.getInstance().buttomImgDialog(mContext, workFile, "full");
    }

    private void startRecord() {
        // If notification permission is missing, its settings are opened and the method returns
        // without asking for the microphone, so the user must tap record again.
        if (!YYPerUtils.hasNotic()) {
            YYPerUtils.openNotic();
            ToastUtil.warning("请先打开通知栏权限");
            return;
        }
        // A denied microphone request, state false, ends the flow without any message from this
        // code.
        YYPerUtils.audio(getContext(), "录制屏幕需要申请麦克风权限哦", new OnPerListener() {
            @Override
            public void result(boolean state, String des) {
                if (state) {
                    //申请成功
                    YYRecordSDK.getInstance().startRecord(getContext(), QualityEnum.HD1280, "", true, new YYRecordSDK.OnRecordListener() {
                        @Override
                        public void result(boolean state, String videoPath) {
                            Log.d("MyApp", "录屏结果：" + state + ":" + videoPath);
                            // A failed result (state false) is only logged; the ball's recording
                            // state is reset only when the reported file is missing.
                            if (state) {
                                File file = new File(videoPath);
                                if (file.exists()) {
                                    // The history entry and the player screen run 1000 ms after
                                    // the result arrives, on the main thread.
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            HistoryBeanSqlUtil.getInstance().addImg(file.getAbsolutePath(), "video");
                                            jumHist(file);
                                        }
                                    }, 1000);
                                } else {
                                    // Posting false reaches this class's own subscriber, which
                                    // clears the ball's recording state and calls stopRecod.
                                    EventBus.getDefault().post(new StartRecordBean(false));
                                    ToastUtil.err("录制屏幕失败！");
                                }
                            }
                        }

                        @Override
                        public void onStop() {
                            Log.d("MyApp", "录屏：onStop");
                        }

                        @Override
                        public void onStart() {
                            Log.d("MyApp", "录屏：onStart");
                            // Posting true makes the subscriber switch the ball into its recording
                            // state.
                            EventBus.getDefault().post(new StartRecordBean(true));
                        }

                        @Override
                        public void onRecording(String time) {
                            Log.d("MyApp", "录屏时间：" + time);
                            // Each elapsed-time tick is forwarded as a RecordTimeBean so the
                            // subscriber can update the ball's timer.
                            EventBus.getDefault().post(new RecordTimeBean(time));
                        }
                    });
                }
            }
        });
    }

    private void jumHist(File file) {
        Intent intent = new Intent(getContext(), VideoPlayingActivity.class);
        intent.putExtra("videoPath", file.getAbsolutePath());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Application.startActivity needs the new-task flag added above, or Android rejects the
        // start.
        startActivity(intent);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread whichever thread posted it, so
     * FloatBallManager is always called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StartRecordBean recordBean) {
        if (recordBean.isValue()) {
            //开始录制
            FloatBallManager.setRecord(true);
        } else {
            // Receiving false both clears the ball's state and stops the recorder, so posting
            // false from anywhere ends an active recording.
            FloatBallManager.setRecord(false);
            YYRecordSDK.getInstance().stopRecod();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecordTimeBean recordBean) {
        FloatBallManager.setTime(recordBean.getTime());
    }
}
