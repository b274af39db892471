/*
 * Shows a full-screen splash screen that makes the user accept the service agreement and privacy
 * policy on first launch, before any app-wide initialisation runs. onCreate calls showTip, which
 * branches on the stored first-tip flag. If the flag is set, a dialog must be confirmed with its
 * checkbox ticked; that clears the flag, runs MyApp.init and shows the ad. Refusing finishes the
 * activity without initialising anything. If the flag is clear, init and the ad run at once, and
 * the ad callback always leads to jumMain, which opens MainActivity and closes this screen.
 */
package com.brabevel.recording.AD;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.brabevel.recording.Activity.MainActivity;
import com.brabevel.recording.Activity.WebViewActivity;
import com.brabevel.recording.R;
import com.brabevel.recording.Util.DataUtil;
import com.brabevel.recording.Util.LayoutDialogUtil;

/**
 * 闪屏界面
 **/
public class AppFirstActivity extends Activity {

    private Intent mIntent;
    private static final String TAG = "AppFirstActivity";
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why the window setup
        // comes first; Android throws if a feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_splash);
        showTip();
    }


    private void showTip() {
        // The flag stays true until the agree button clears it, so a user who cancels sees the
        // dialog again on the next launch.
        if (DataUtil.getFisrtTip(this)) {
            // Dismisses any dialog left from an earlier call before mDialog is replaced, so no
            // dialog outlives its reference.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = LayoutDialogUtil.createDailog(this, R.layout.dialog_xy_agreement);
            // With cancelling off, the back key and outside touches cannot close the dialog; only
            // the cancel and agree buttons do.
            mDialog.setCancelable(false);
            TextView mTvContent = mDialog.findViewById(R.id.id_content);
            TextView mTvServer = mDialog.findViewById(R.id.tv_server);
            TextView mTvPrivate = mDialog.findViewById(R.id.tv_private);
            TextView mTvCancel = mDialog.findViewById(R.id.tv_cancel);
            TextView mTvSure = mDialog.findViewById(R.id.tv_sure);
            CheckBox mCbCheck = mDialog.findViewById(R.id.id_checkbox);
            String content = "感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。";

            mTvContent.setText(content);
            mTvServer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(AppFirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title", "《服务协议》");
                    // The dialog stays open underneath WebViewActivity, so the user comes back to
                    // it after reading the page.
                    mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                    startActivity(mIntent);
                }
            });
            mTvPrivate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(AppFirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title", "《隐私政策》");
                    mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                    startActivity(mIntent);
                }
            });

            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // Cancel ends the splash without calling MyApp.init, so nothing is initialised
                    // for a user who does not agree.
                    finish();
                }
            });
            mTvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreeing needs the checkbox ticked; otherwise a toast is shown and the
                    // dialog stays open.
                    if (!mCbCheck.isChecked()) {
                        Toast.makeText(AppFirstActivity.this, "请先勾选同意按钮才可继续！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The flag is cleared and MyApp.init runs before showAD, so the SDKs are set
                    // up before the ad or the main screen needs them.
                    DataUtil.setFisrtTip(AppFirstActivity.this, false);
                    MyApp.getInstance().init();
                    mDialog.dismiss();
                    showAD();
                }
            });
        } else {
            //非第一次
            MyApp.getInstance().init();
            showAD();
        }
    }

    private void showAD() {
        ADSDK.getInstance().showAD(this, true, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean showed) {
                // The showed value is ignored: the main screen opens whether or not an ad was
                // actually shown.
                jumMain();
            }
        });
    }

    private void jumMain() {
        Intent intent = new Intent(AppFirstActivity.this, MainActivity.class);
        AppFirstActivity.this.startActivity(intent);
        // Finishing the splash keeps it out of the back stack, so pressing back in MainActivity
        // does not return here.
        AppFirstActivity.this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed so the splash cannot be left by key while the
        // agreement dialog or the ad is pending.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
