package com.brabevel.recording.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brabevel.recording.R;
import com.brabevel.recording.Util.LayoutDialogUtil;
import com.brabevel.recording.wxapi.Bean.UserBean;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The logged-in user, the VIP state and the WeChat login. The user is stored by HttpUtilXYPro
 * after each successful call to the account service.
 */
public class YYPaySDK {
    private static final YYPaySDK ourInstance = new YYPaySDK();
    private Context mContext;
    private IWXAPI mApi;

    public static YYPaySDK getInstance() {
        return ourInstance;
    }

    private YYPaySDK() {
    }

    /**
     * The WeChat app id is issued by WeChat's open platform and set in R.string.wx_app_id.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        String appId = mContext.getString(R.string.wx_app_id);
        mApi = WXAPIFactory.createWXAPI(mContext, appId, true);
        mApi.registerApp(appId);
    }

    public IWXAPI getApi() {
        return mApi;
    }

    /**
     * Asks WeChat for a login; its answer comes back to WXEntryActivity.
     */
    public void loginWx() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        mApi.sendReq(req);
    }

    /**
     * Returns true when nobody is logged in, after opening the login screen.
     */
    public boolean checkLogin(Activity activity) {
        if (TextUtils.isEmpty(getSessionID(activity))) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return true;
        }
        return false;
    }

    public void loginOut() {
        sp(mContext).edit().clear().apply();
    }

    public void showSureDialog(Context context, boolean cancelable, String title, String msg, boolean showTitle,
                               boolean showCancel, String cancelText, String sureText, OnResultClickListener listener) {
        LayoutDialogUtil.showSureDialog(context, cancelable, title, msg, showTitle, showCancel, cancelText, sureText, listener);
    }

    public interface OnResultClickListener extends LayoutDialogUtil.OnResultClickListener {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE);
    }

    static void saveUser(Context context, String sessionID, UserBean user) {
        SharedPreferences.Editor editor = sp(context).edit()
                .putString("sessionID", sessionID)
                .putBoolean("vip", user.getIs_vip() == 1)
                .putString("offTime", user.getVip_end_time() == null ? "" : user.getVip_end_time());
        if ("wx".equals(user.getRegist_type())) {
            editor.putString("wxNickName", user.getUser_name()).putString("wxImg", user.getUser_img_url());
        }
        editor.apply();
    }

    public static boolean getVip(Context context) {
        return sp(context).getBoolean("vip", false);
    }

    public static String getSessionID(Context context) {
        return sp(context).getString("sessionID", "");
    }

    public static boolean getLoginByWx(Context context) {
        return sp(context).getBoolean("loginByWx", false);
    }

    public static void setLoginByWx(Context context, boolean value) {
        sp(context).edit().putBoolean("loginByWx", value).apply();
    }

    public static String getWxNickName(Context context) {
        return sp(context).getString("wxNickName", "");
    }

    public static String getWxImg(Context context) {
        return sp(context).getString("wxImg", "");
    }

    /**
     * The VIP expiry as the service gives it; a year starting with "21" means for ever.
     */
    public static String getOffTime(Context context) {
        return sp(context).getString("offTime", "");
    }

    /**
     * Sends a logged-out user to log in; offers anybody else the VIP screen, with msg.
     */
    public static void checkVIP(Activity activity, String msg) {
        if (getInstance().checkLogin(activity)) {
            ToastUtil.warning("请先登录账号");
            return;
        }
        LayoutDialogUtil.showSureDialog(activity, true, "温馨提示", msg, true, true, "取消", "开通会员", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isSure) {
                if (isSure) {
                    activity.startActivity(new Intent(activity, PayVIPActivity.class));
                }
            }
        });
    }
}
