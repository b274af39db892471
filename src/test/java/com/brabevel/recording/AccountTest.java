/*
 * Drives the account flows through the app's real screens under Robolectric: device and WeChat
 * login, the account panel on the main screen, an expired session, going offline, copying the id,
 * logout, account deletion, the about screen and a payment that is answered unpaid. The account
 * service's copy of each user sits in the "yyhttp_server" shared preferences, keyed by "user_"
 * plus the device id. Tests edit or clear that copy to change what the service answers, then pause
 * and resume the main screen or build a new one so that it reads the account again. Each test
 * starts from AppTest's startMain and calls idle before checking toasts, dialogs or started
 * activities.
 */
package com.brabevel.recording;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brabevel.recording.Activity.MainActivity;
import com.brabevel.recording.Activity.WebViewActivity;
import com.brabevel.recording.wxapi.AboutUsActivity;
import com.brabevel.recording.wxapi.DelUserActivity;
import com.brabevel.recording.wxapi.HttpUtilXYPro;
import com.brabevel.recording.wxapi.LoginActivity;
import com.brabevel.recording.wxapi.PayVIPActivity;
import com.brabevel.recording.wxapi.PhoneUtil;
import com.brabevel.recording.wxapi.WXEntryActivity;
import com.brabevel.recording.wxapi.YYPaySDK;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    private static String text(android.app.Activity activity, int id) {
        // The cast fails if the id does not belong to a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(android.app.Activity activity, int id) {
        // Only VISIBLE counts, so both GONE and INVISIBLE give false.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void loginByDevice() {
        // The callback asserts that registering as "phone" succeeded.
        HttpUtilXYPro.getInstance().regist("phone", (ok, msg) -> assertTrue(ok));
        // Runs work posted to the main looper so the stored session is in place before the caller
        // goes on.
        idle();
    }

    /**
     * Changes the user as the account service keeps it; only a test may do this.
     */
    private void serverUser(String key, Object value) {
        // The same preferences that the device login writes to, so a user must already be
        // registered for this device before this is called.
        SharedPreferences server = app.getSharedPreferences("yyhttp_server", Context.MODE_PRIVATE);
        String name = "user_" + PhoneUtil.getIMEI(app);
        JsonObject user = JsonParser.parseString(server.getString(name, "")).getAsJsonObject();
        // Numbers are kept as JSON numbers, which matters for fields such as is_vip that are
        // compared with 1; any other value is cast to String.
        if (value instanceof Number) {
            user.addProperty(key, (Number) value);
        } else {
            user.addProperty(key, (String) value);
        }
        // commit() writes synchronously, so the very next read of the service copy sees the
        // change.
        server.edit().putString(name, user.toString()).commit();
    }

    /**
     * Pauses and resumes the main screen, as coming back to it does.
     */
    private static void resume(ActivityController<MainActivity> controller) {
        controller.pause().resume();
        idle();
    }

    @Test
    public void deviceLoginNeedsTheBoxThenMakesANewIdAndCloses() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity main = startMain();
        // A logged-out panel shows the login label in the name field.
        assertEquals("登录账号", text(main, R.id.id_user_name));
        click(main, R.id.id_login_layout);
        LoginActivity login = next(main, LoginActivity.class);
        // Taken before login so the assertion at the end can show that device login replaced the
        // id.
        String before = PhoneUtil.getIMEI(app);
        click(login, R.id.id_login_phone);
        // Without the agreement ticked, the login is refused with a toast and nothing else
        // happens.
        assertEquals("请先勾选并阅读隐私政策后再登录", ShadowToast.getTextOfLatestToast());
        // Clicking the row around the box ticks it, just as clicking the box itself does in the
        // WeChat test.
        click(login, R.id.id_checkbox_layout);
        click(login, R.id.id_login_phone);
        assertEquals("登录本机成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertNotEquals(before, PhoneUtil.getIMEI(app));
        // A device login leaves the WeChat flag false.
        assertFalse(YYPaySDK.getLoginByWx(app));
    }

    @Test
    public void weChatLoginNeedsTheBoxAndWeChatAndRegistersItsAnswer() {
        MainActivity main = startMain();
        click(main, R.id.id_login_layout);
        LoginActivity login = next(main, LoginActivity.class);
        click(login, R.id.id_login_wx);
        assertEquals("请先勾选并阅读隐私政策后再登录", ShadowToast.getTextOfLatestToast());
        click(login, R.id.id_checkbox);
        click(login, R.id.id_login_wx);
        // No WeChat app is installed here, so the request cannot go out; its answer is handed over
        // by hand below.
        assertEquals("请先下载安装微信！", ShadowToast.getTextOfLatestToast());
        // WeChat hands its answer to WXEntryActivity
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        // An ERR_OK login response is delivered straight to onResp; idle then lets the
        // registration that follows finish.
        entry.onResp(answer);
        idle();
        assertEquals("微信登录成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        // The nickname is only stored because saveUser keeps name and picture when the user's
        // regist_type is "wx".
        assertTrue(YYPaySDK.getLoginByWx(app));
        assertEquals("微信用户", YYPaySDK.getWxNickName(app));
    }

    @Test
    public void theLoginHelpAndAgreementLinks() {
        MainActivity main = startMain();
        click(main, R.id.id_login_layout);
        LoginActivity login = next(main, LoginActivity.class);
        click(login, R.id.login_help);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        ((android.view.ViewGroup) help.findViewById(R.id.id_my_buttomview)).getChildAt(0).performClick();
        assertFalse(help.isShowing());
        click(login, R.id.login_help);
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.id_my_buttomview)).getChildAt(1).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(login, R.id.d_server);
        Intent server = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), server.getComponent().getClassName());
        // The service agreement is a page bundled in the app's assets, opened in WebViewActivity.
        assertEquals("file:///android_asset/server.html", server.getStringExtra("url"));
        click(login, R.id.d_private);
        assertEquals("《隐私政策》", shadowOf(login).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void thePanelShowsDeviceUserVipAndForEver() {
        startMain();
        loginByDevice();
        // A fresh main screen is built after the login so that it reads the new session; idle lets
        // its account check finish.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity main = controller.get();
        assertEquals(PhoneUtil.getIMEI(app), text(main, R.id.id_user_id));
        // A device user's name is the brand and model joined by a carriage return.
        assertEquals(Build.BRAND + "\r" + Build.MODEL, text(main, R.id.id_user_name));
        // A plain user gets the plain label, sees the buy row and does not see the VIP badge.
        assertEquals("普通用户", text(main, R.id.id_offtime));
        assertTrue(shown(main, R.id.id_vip_layout));
        assertFalse(shown(main, R.id.id_vip_yes));

        serverUser("is_vip", 1);
        serverUser("vip_end_time", "2027-06-30");
        // After is_vip becomes 1 and an end time is set in the service copy, resuming shows the
        // expiry text and swaps the buy row for the badge.
        resume(controller);
        assertEquals("到期时间：2027-06-30", text(main, R.id.id_offtime));
        assertTrue(shown(main, R.id.id_vip_yes));
        assertFalse(shown(main, R.id.id_vip_layout));
        // An end year starting with "21" is shown as a permanent membership instead of a date.
        serverUser("vip_end_time", "2199-12-31");
        resume(controller);
        assertEquals("到期时间：永久会员", text(main, R.id.id_offtime));
    }

    @Test
    public void aSessionTheServiceForgotShowsTheExpiryDialog() {
        startMain();
        loginByDevice();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // Clearing the service copy forgets every user, so the session kept on the device no
        // longer matches anything.
        app.getSharedPreferences("yyhttp_server", Context.MODE_PRIVATE).edit().clear().commit();
        resume(controller);
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals("您的登录信息已过期，请重新登录！", ((TextView) expired.findViewById(R.id.id_msg)).getText().toString());
        // The panel is reset to the logged-out label while the dialog is open.
        assertEquals("登录账号", text(controller.get(), R.id.id_user_name));
        expired.findViewById(R.id.tv_sure).performClick();
        // Confirming the expiry dialog opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        loginByDevice();
        app.getSharedPreferences("yyhttp_server", Context.MODE_PRIVATE).edit().clear().commit();
        resume(controller);
        // The second time, cancelling the same dialog ends the app with exit status 0.
        assertExits(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick());
    }

    @Test
    public void offlineThePanelShowsTheStoredUserWithoutAsking() {
        startMain();
        loginByDevice();
        app.getSharedPreferences("yyhttp_server", Context.MODE_PRIVATE).edit().clear().commit();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the main screen does not ask the service, so the cleared service
        // copy goes unnoticed.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals("普通用户", text(main, R.id.id_offtime));
        assertFalse(YYPaySDK.getInstance().checkLogin(main));
        // The latest dialog is no longer showing, so no expiry dialog was opened and the stored
        // session is kept.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theIdCopiesLogoutAsksAndAccountDeletionLogsOut() {
        startMain();
        loginByDevice();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main, R.id.id_user_id_copy);
        assertEquals("ID复制成功！", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is exactly the device id shown on the panel.
        assertEquals(PhoneUtil.getIMEI(app), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(main, R.id.id_login_out);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Confirming logout empties the stored session, and the panel returns to the logged-out
        // state with the logout row hidden.
        assertEquals("", YYPaySDK.getSessionID(app));
        assertEquals("登录账号", text(main, R.id.id_user_name));
        assertFalse(shown(main, R.id.id_login_out));

        loginByDevice();
        click(main, R.id.id_del_user);
        DelUserActivity del = next(main, DelUserActivity.class);
        click(del, R.id.bt_del_user);
        assertEquals("注销成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(del.isFinishing());
        assertEquals("", YYPaySDK.getSessionID(app));
        // Deleting the account clears the local session and removes this device's entry from the
        // service copy.
        assertFalse(app.getSharedPreferences("yyhttp_server", Context.MODE_PRIVATE).contains("user_" + PhoneUtil.getIMEI(app)));
    }

    @Test
    public void aboutUsShowsTheNameAndVersion() {
        MainActivity main = startMain();
        click(main, R.id.id_about_us);
        AboutUsActivity about = next(main, AboutUsActivity.class);
        assertEquals("版本号：V1.0", text(about, R.id.id_version));
    }

    @Test
    public void payingIsAnsweredUnpaidAndTheUserStaysPlain() {
        MainActivity main = startMain();
        click(main, R.id.id_vip_layout);
        // A logged-out user tapping the VIP row is sent to log in instead of to the pay screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        loginByDevice();
        click(main, R.id.id_vip_layout);
        PayVIPActivity pay = next(main, PayVIPActivity.class);
        RadioGroup levels = pay.findViewById(R.id.id_level_group);
        // Picks the third membership level before paying.
        levels.getChildAt(2).performClick();
        click(pay, R.id.bt_pay);
        assertEquals("支付未完成：订单未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertFalse(YYPaySDK.getVip(app));
        // The unpaid answer keeps the pay screen open, leaves the VIP flag false and keeps the
        // user logged in.
        assertFalse(YYPaySDK.getInstance().checkLogin(main));
    }
}
