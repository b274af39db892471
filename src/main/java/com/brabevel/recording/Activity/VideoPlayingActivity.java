/*
 * Plays one local video file fullscreen, with its path passed in the "videoPath" extra, and offers
 * back, delete, path info and share buttons. onCreate builds the views, reads the path once into
 * mVidePath and starts playback, and every button action then uses that same path. The player
 * follows the activity lifecycle: it is paused in onPause, resumed in onResume and released in
 * onDestroy. It also gets the first chance at the back key.
 */
package com.brabevel.recording.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.recording.AD.MyApp;
import com.brabevel.recording.Bean.SQL.HistoryBeanSqlUtil;
import com.brabevel.recording.R;
import com.brabevel.recording.Util.LayoutDialogUtil;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoPlayingActivity extends AppCompatActivity implements View.OnClickListener {
    private VideoView mVideoPlayer;
    private TextView mIdPath;
    private ImageView mBtBack, mBtDel, mBtShare,mBtInfo;
    /**
     * Set once in onCreate. Callers must supply the extra, because a missing extra gives null and
     * new File(null) throws.
     */
    private String mVidePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_playing);
        initView();
        mVidePath=getIntent().getStringExtra("videoPath");
        mIdPath.setText(mVidePath);
        initViedeoPath(mVidePath);
    }

    private void initViedeoPath(String videePath) {
        Uri uri =Uri.fromFile(new File(videePath));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider",  new File(videePath));
        }
        mVideoPlayer.setUrl(uri.toString());

        //创建控制器
        StandardVideoController controller = new StandardVideoController(this);
        // The controller receives the path and false, and is attached to the player before start
        // is called.
        controller.addDefaultControlComponent(videePath, false);
        mVideoPlayer.setVideoController(controller); //设置控制器
        mVideoPlayer.start();
        controller.show();//设置默认显示
    }
    @Override
    public void onPause() {
        super.onPause();
        mVideoPlayer.pause();
    }
    @Override
    public void onResume() {
        super.onResume();
        mVideoPlayer.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoPlayer.release();
    }
    @Override
    public void onBackPressed() {
        // The player returns true when it has handled the back key itself; only otherwise does the
        // activity handle it and close.
        if (!mVideoPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }
    /**
     * Shares the file through the system chooser; an empty or null path only shows an error toast.
     */
    private void shareFile(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtil.err("分享失败！");
        } else {
            // Builds the URI the same way as initViedeoPath, so the same FileProvider authority
            // rule applies.
            Uri uri =Uri.fromFile(new File(path));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",  new File(path));
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("*/*");
            // Starting an activity from an application context needs FLAG_ACTIVITY_NEW_TASK; an
            // Activity context does not.
            if (context instanceof MyApp) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(Intent.createChooser(intent, "分享到"));
        }
    }
    private void initView() {
        mVideoPlayer = findViewById(R.id.video_player);
        mIdPath = findViewById(R.id.id_path);
        mBtBack = findViewById(R.id.bt_back);
        mBtDel = findViewById(R.id.bt_del);
        mBtShare = findViewById(R.id.bt_share);
        mBtBack.setOnClickListener(this);
        mBtDel.setOnClickListener(this);
        mBtShare.setOnClickListener(this);
        mBtInfo = findViewById(R.id.bt_info);
        mBtInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            // On confirmation this deletes the file if it exists, removes the record by passing
            // the path to delByID, and closes. Fragment_Video reloads its list in onResume when it
            // is shown again.
            case R.id.bt_del:
                LayoutDialogUtil.showSureDialog(this, true,  "温馨提示", "您是否要删除该文件？",true, true, "取消", "确定删除", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean result) {
                        if (result){
                            File file = new File(mVidePath);
                            if(file.exists()){
                                file.delete();
                            }
                            HistoryBeanSqlUtil.getInstance().delByID(mVidePath);
                            finish();
                        }
                    }
                });
                break;
            case R.id.bt_info:
                // Shows the full path in a dialog; the callback ignores the result.
                LayoutDialogUtil.showSureDialog(this, true,  "文件路径", mVidePath,true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean result) {

                    }
                });
                break;
            case R.id.bt_share:
                // Shares with this activity as the context, so no new-task flag is added.
                shareFile(this, mVidePath);
                break;
        }
    }
}
