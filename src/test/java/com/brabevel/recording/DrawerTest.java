/*
 * Checks the agreement pages, the drawer and its rows on the main screen: bundled agreement pages,
 * opening the drawer, the update check, the feedback mail, sharing, the two list dialogs, exit,
 * and the tip that leads to the app's settings when background popups are off. It builds on
 * AppTest's launch, startMain, next and click helpers. Robolectric shadows supply the package
 * manager's answers, the app-op mode and the build values that each branch depends on.
 */
package com.brabevel.recording;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brabevel.recording.AD.AppFirstActivity;
import com.brabevel.recording.Activity.MainActivity;
import com.brabevel.recording.Activity.WebViewActivity;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends AppTest {

    private static String detail(MainActivity main, int row) {
        // Each drawer row holds its detail text as its second child.
        return ((TextView) ((ViewGroup) main.findViewById(row)).getChildAt(1)).getText().toString();
    }

    @Test
    public void theAgreementsOpenTheirShippedPagesAndBackCloses() throws Exception {
        AppFirstActivity splash = launch();
        // The privacy link can be opened from the splash dialog before the agreement is accepted.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_private).performClick();
        WebViewActivity page = next(splash, WebViewActivity.class);
        TitleBarView bar = page.findViewById(R.id.id_title_bar);
        // The title bar's second child holds the title text; its first child is the back button
        // used below.
        assertEquals("《隐私政策》", ((TextView) bar.getChildAt(1)).getText().toString());
        assertEquals("file:///android_asset/private.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        try (InputStream shipped = app.getAssets().open("private.html")) {
            // read() returns -1 at the end of a file, so a result above zero shows the page was
            // shipped and is not empty.
            assertTrue(shipped.read() > 0);
        }
        bar.getChildAt(0).performClick();
        // The back button finishes the page.
        assertTrue(page.isFinishing());

        MainActivity main = startMain();
        click(main, R.id.id_server);
        WebViewActivity server = next(main, WebViewActivity.class);
        assertEquals("file:///android_asset/server.html", shadowOf((WebView) server.findViewById(R.id.webView)).getLastLoadedUrl());
        // open() throws if the asset is missing; the stream is closed straight away.
        app.getAssets().open("server.html").close();
        click(main, R.id.id_private);
        assertEquals("《隐私政策》", next(main, WebViewActivity.class).getIntent().getStringExtra("title"));
    }

    @Test
    public void theTopLeftButtonOpensTheDrawerAndUpdateSaysLatest() {
        MainActivity main = startMain();
        click(main, R.id.top_left);
        // the drawer slides on while frames are drawn
        View decor = main.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Sixty steps of 16 ms advance the clock by 960 ms in all, with a draw of the whole window
        // after each step, so the slide is finished before isDrawerOpen is checked.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(new Canvas(frame));
        }
        assertTrue(((DrawerLayout) main.findViewById(R.id.id_drawlayout)).isDrawerOpen(Gravity.START));
        // The update row's detail shows the current version.
        assertEquals("当前版本1.0", detail(main, R.id.id_bt_update));
        click(main, R.id.id_bt_update);
        assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackMailsTheDeviceOrWarnsWithoutAMailApp() {
        MainActivity main = startMain();
        // With activity checking on, starting an intent that no app resolves fails, so the first
        // click finds no mail app and shows the warning.
        shadowOf(app).checkActivities(true);
        click(main, R.id.id_bt_quetion);
        assertEquals("当前手机不支持发送邮件！", ShadowToast.getTextOfLatestToast());

        Intent mail = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:feedback@mail.example"));
        // Registers an activity that answers the mailto intent, so the second click goes through.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        click(main, R.id.id_bt_quetion);
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals("mailto:feedback@mail.example", sent.getDataString());
        assertEquals("问题反馈 V1.0", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The body lists brand, model and Android release line by line.
        assertTrue(body.startsWith("【手机品牌】: " + Build.BRAND + "\n【手机型号】: " + Build.MODEL + "\n【手机版本】: Android" + Build.VERSION.RELEASE));
        // It ends with an empty description line for the user to fill in.
        assertTrue(body.endsWith("\n【问题描述】: "));
    }

    @Test
    public void shareTheListsAndExit() {
        MainActivity main = startMain();
        click(main, R.id.id_bt_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Sharing wraps a text intent in a system chooser; the text is the app's store page link.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://sj.qq.com/myapp/detail.htm?apkName=com.brabevel.recording",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        click(main, R.id.bt_share_list);
        AlertDialog shared = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("第三方共享清单", shadowOf(shared).getTitle().toString());
        click(main, R.id.bt_share_sdk);
        AlertDialog sdks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("第三方SDK列表", shadowOf(sdks).getTitle().toString());
        // The fifth entry of the SDK list names EventBus.
        assertEquals("EventBus 3.2.0", sdks.getListView().getAdapter().getItem(4).toString());

        // Exit calls System.exit(0), which assertExits stops, and the activity finishes as well.
        assertExits(() -> main.findViewById(R.id.id_bt_exit).performClick());
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutTheBackgroundPopupPermissionTheTipLeadsToTheSettings() {
        MainActivity main = startMain();
        // On this device the tip stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.id_tip_layout).getVisibility());
        // a system with that switch, turned off
        ShadowBuild.setManufacturer("Xiaomi");
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // The manufacturer set above, together with this op set to MODE_IGNORED, makes the app
        // treat background popups as switched off.
        shadowOf(ops).setMode(10021, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // A new main screen reads the op at creation, so the tip now shows.
        MainActivity again = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.id_tip_layout).getVisibility());
        click(again, R.id.id_tip_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Intent settings = shadowOf(again).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Confirming the dialog opens the system's detail settings for this app's own package.
        assertEquals("package:com.brabevel.recording", settings.getDataString());
    }
}
