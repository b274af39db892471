/*
 * Login screen with two routes: "wx" login and local-device "phone" login, both gated on the
 * agreement checkbox. The wx button starts YYPaySDK.loginWx, and a LoginWxSuccessBean event
 * arriving later triggers the "wx" registration. The phone button asks for storage permission,
 * then posts a LoginDevSuccessBean that this same activity receives and turns into a "phone"
 * registration. The activity is subscribed to EventBus from onCreate until onDestroy, so these
 * events reach it only while it is alive.
 */
package com.brabevel.recording.wxapi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.recording.AD.ADSDK;
import com.brabevel.recording.AD.MyApp;
import com.brabevel.recording.AD.OnBasicListener;
import com.brabevel.recording.Activity.BaseActivity;
import com.brabevel.recording.Activity.WebViewActivity;
import com.brabevel.recording.R;
import com.brabevel.recording.Util.DataUtil;
import com.brabevel.recording.Util.LayoutDialogUtil;
import com.brabevel.recording.Util.StateBarUtil;
import com.brabevel.recording.wxapi.Bean.LoginDevSuccessBean;
import com.brabevel.recording.wxapi.Bean.LoginWxSuccessBean;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.LoadingDialog;
import com.brabevel.yyviewsdklibrary.View.MyButtomView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts both login routes and the agreement links; every clickable view is dispatched by id
 * through onClick.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final  String TAG  = "LoginActivity";

    /**
     * View fields are assigned in initView and are null until it runs.
     */
    LinearLayout mIdRemain;
    ImageView mIdBack;
    LinearLayout mIdLoginWx;
    LinearLayout mIdLoginPhone;
    CheckBox mIdCheckbox;
    TextView mDServer;
    TextView mDPrivate;
    LinearLayout mIdCheckboxLayout;
    /**
     * One Intent field is rebuilt for each agreement link before it is started.
     */
    private Intent mIntent;
    
    private ImageView mLoginHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.http_login);
        // initView must run after setContentView, because findViewById needs the inflated layout.
        initView();
        StateBarUtil.immersive(this);
        // Padding goes on mIdRemain, which initView has already bound; calling this before
        // initView would pass null.
        StateBarUtil.setPadding(LoginActivity.this, mIdRemain);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // 绑定
        EventBus.getDefault().register(this);
    }

    /**
     * 监听微信登录
     * @param loginWxSuccessBean 登录微信
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginWxSuccessBean loginWxSuccessBean) {
        // The login type is stored before the request: true for wx, false on the device path.
        YYPaySDK.setLoginByWx(MyApp.getContext(),true);
        // The loading dialog is hidden inside the callback on both success and failure.
        LoadingDialog.show(LoginActivity.this, LoadingDialog.DialogType.CENTER, true,"登录中……");
        // On success the activity finishes, returning to the previous screen; on failure it stays
        // open so the user can retry.
        HttpUtilXYPro.getInstance().regist("wx", new OnBasicListener() {
            @Override
            public void result(boolean success, String msg) {
                LoadingDialog.hidden();
                if (success){
                    finish();
                    ToastUtil.success("微信登录成功！");
                }else {
                    ToastUtil.err("登录失败，请检查手机网络或重启一次APP！");
                }
            }
        });
    }
    /**
     * Device-login handler, reached from the phone button's own post after permission is granted.
     * Unlike the wx handler, a failure shows the msg returned by regist rather than a fixed text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginDevSuccessBean loginDevSuccessBean) {
        YYPaySDK.setLoginByWx(MyApp.getContext(),false);
        LoadingDialog.show(LoginActivity.this, LoadingDialog.DialogType.CENTER, true,"登录中……");
        HttpUtilXYPro.getInstance().regist("phone", new OnBasicListener() {
            @Override
            public void result(boolean success, String msg) {
                LoadingDialog.hidden();
                if (success){
                    ToastUtil.success("登录本机成功！");
                    finish();
                }else {
                    ToastUtil.err(msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register in onCreate; EventBus would otherwise keep a
        // reference to the destroyed activity and keep delivering events to it.
        super.onDestroy();
        // 解绑
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each view found here gets this activity as its click listener, so any new clickable view
     * also needs a case in onClick.
     */
    private void initView() {
        mIdRemain = findViewById(R.id.id_remain);
        mIdBack = findViewById(R.id.id_back);
        mIdLoginWx = findViewById(R.id.id_login_wx);
        mIdLoginPhone = findViewById(R.id.id_login_phone);
        mIdCheckbox = findViewById(R.id.id_checkbox);
        mDServer = findViewById(R.id.d_server);
        mDPrivate = findViewById(R.id.d_private);
        mIdCheckboxLayout = findViewById(R.id.id_checkbox_layout);
        mIdBack.setOnClickListener(this);
        mIdLoginWx.setOnClickListener(this);
        mIdLoginPhone.setOnClickListener(this);
        // id_checkbox has no case in onClick, so tapping the box itself only uses the CheckBox's
        // own toggling.
        mIdCheckbox.setOnClickListener(this);
        mDServer.setOnClickListener(this);
        mDPrivate.setOnClickListener(this);
        mIdCheckboxLayout.setOnClickListener(this);
    
        mLoginHelp = findViewById(R.id.login_help);
        mLoginHelp.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Help dialog: its id_hide_vip_help section is hidden when ADSDK.mIsGDT is true, and
            // both bottom buttons simply dismiss it.
            case R.id.login_help:{
                final Dialog dialog = LayoutDialogUtil.createBottomDailog(this,R.layout.http_dialog_buttom_vip_help);
                LinearLayout mHideVipHelp = dialog.findViewById(R.id.id_hide_vip_help);
                if (ADSDK.mIsGDT){
                    mHideVipHelp.setVisibility(View.GONE);
                }else {
                    mHideVipHelp.setVisibility(View.VISIBLE);
                }
                MyButtomView mMbv = dialog.findViewById(R.id.id_my_buttomview);
    
                mMbv.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                    @Override
                    public void onSureClick(View view) {
                        dialog.dismiss();
                    }
        
                    @Override
                    public void onCancelClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
            break;
            case R.id.id_back:
                finish();
                break;
            case R.id.id_login_wx:
                // Both login buttons return early with an error toast until the agreement box is
                // checked.
                if(!mIdCheckbox.isChecked()){
                    ToastUtil.err("请先勾选并阅读隐私政策后再登录");
                    return;
                }
                // The installed-app check comes before loginWx; the login result arrives later as
                // a LoginWxSuccessBean event.
                if(!YYPaySDK.getInstance().getApi().isWXAppInstalled()){
                    ToastUtil.warning("请先下载安装微信！");
                    return;
                }
                YYPaySDK.getInstance().loginWx();
                break;
            case R.id.id_login_phone:
                if(!mIdCheckbox.isChecked()){
                    ToastUtil.err("请先勾选并阅读隐私政策后再登录");
                    return;
                }
                // sdThree requests storage permission and shows the given reason text; when ok is
                // false nothing further happens and the screen stays as it is.
                YYPerUtils.sdThree(this, "本地存储权限申请目的：\n读取本地配置文件、历史记录、用于实现本机登录", new OnPerListener() {
                    @Override
                    public void result(boolean ok, String msg) {
                        if (ok){
                            // The stored user ID is reset before the event is posted, so
                            // onMessageEvent(LoginDevSuccessBean) starts its "phone" registration
                            // after the reset.
                            DataUtil.setUserID(MyApp.getContext(),"");
                            EventBus.getDefault().post(new LoginDevSuccessBean(true));
                        }
                    }
                });

                break;
            
            case R.id.d_server:
                // Both links open WebViewActivity with "title" and "url" extras, the url being
                // ADSDK.HOST followed by the page path.
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
            case R.id.d_private:
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            // Tapping the surrounding row flips the checkbox, so the whole row acts as the toggle.
            case R.id.id_checkbox_layout:
                if (mIdCheckbox.isChecked()){
                    mIdCheckbox.setChecked(false);
                }else {
                    mIdCheckbox.setChecked(true);
                }
                break;
        }
    }


    public void openAPPByMark(Context context,String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(("market://details?id=" + packageName))));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
