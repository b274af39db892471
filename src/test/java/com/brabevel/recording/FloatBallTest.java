/*
 * Robolectric tests that drive the floating ball overlay from the main screen's power switch. They
 * find the ball and its menu by reading the views that the shadow window manager holds, then check
 * what each menu entry leaves behind: the stored flag, started intents, toasts, history rows and
 * preview dialogs. The helpers must be called in order: ballOn grants overlay permission and turns
 * the ball on, and only after that can menu tap the ball and pick an entry from the newest window.
 * Several tests advance the main looper by set durations so the ball's timed text updates have
 * run.
 */
package com.brabevel.recording;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Switch;
import android.widget.TextView;

import com.brabevel.recording.Activity.BrowseImgListActivity;
import com.brabevel.recording.Activity.MainActivity;
import com.brabevel.recording.Activity.VideoPlayingActivity;
import com.brabevel.recording.Bean.SQL.HistoryBean;
import com.brabevel.recording.Bean.SQL.HistoryBeanSqlUtil;
import com.brabevel.recording.Util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FloatBallTest extends AppTest {

    /**
     * Returns the windows the shadow window manager holds, so the overlay views can be searched
     * without any activity.
     */
    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /**
     * The first TextView among the windows counts as the ball, and null means no ball is shown.
     * The assertions about the off state depend on that null.
     */
    private TextView ball() {
        for (View view : windows()) {
            if (view instanceof TextView) {
                return (TextView) view;
            }
        }
        return null;
    }

    private static Switch powerSwitch(MainActivity main) {
        // The switch is taken as the third child of the id_power group, so moving it in the layout
        // breaks every test here.
        return (Switch) ((ViewGroup) main.findViewById(R.id.id_power)).getChildAt(2);
    }

    /**
     * The drawer's switch turned on with overlay permission; returns the main screen.
     */
    private MainActivity ballOn() {
        // Overlay permission has to be granted before the click. Without it, the switch opens the
        // permission screen and stays off, as the first test shows.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = startMain();
        powerSwitch(main).performClick();
        assertNotNull(ball());
        return main;
    }

    /**
     * Taps the ball, then menu item i (0 record, 1 full, 2 area, 3 home, 4 exit).
     */
    private void menu(int i) {
        ball().performClick();
        // The menu is read as the last window, so it must be added after the ball. The check for
        // five children ties it to the index table above.
        ViewGroup menu = (ViewGroup) windows().get(windows().size() - 1);
        assertEquals(5, menu.getChildCount());
        menu.getChildAt(i).performClick();
    }

    @Test
    public void withoutOverlayPermissionTheSwitchOpensThePermissionScreenAndStaysOff() {
        MainActivity main = startMain();
        Switch power = powerSwitch(main);
        power.performClick();
        assertFalse(power.isChecked());
        assertFalse(DataUtil.getFloatRecord(app));
        // With no ball shown, the only sign of the click is the overlay permission intent that was
        // started.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(ball());
    }

    @Test
    public void theSwitchShowsAndHidesTheBallAndAStoredFlagShowsItAtStart() {
        MainActivity main = ballOn();
        assertTrue(DataUtil.getFloatRecord(app));
        assertTrue(powerSwitch(main).isChecked());
        powerSwitch(main).performClick();
        assertFalse(DataUtil.getFloatRecord(app));
        assertNull(ball());

        // The flag is set directly and then a fresh MainActivity is built. This shows the ball
        // comes back at start from the stored flag alone, with no click.
        DataUtil.setFloatRecord(app, true);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(ball());
        assertTrue(powerSwitch(again).isChecked());
    }

    @Test
    public void recordingShowsTheTimeAndATapSavesTheVideoAndPlaysIt() {
        ballOn();
        // Audio permission is granted up front so that recording can start without a request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        menu(0);
        idle();
        // Two seconds of looper time give 00:00:02, which is hours, minutes and seconds, each
        // padded to two digits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:00:02", ball().getText().toString());
        ball().performClick();
        idle();
        // The extra second lets the stop work finish; the empty text then shows the timer was
        // reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", ball().getText().toString());
        List<HistoryBean> videos = HistoryBeanSqlUtil.getInstance().searchAllByType("video");
        assertEquals(1, videos.size());
        // A file length above zero shows that the recording was written to the path the history
        // row holds.
        assertTrue(new File(videos.get(0).getPath()).length() > 0);
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayingActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(videos.get(0).getPath(), player.getStringExtra("videoPath"));
    }

    @Test
    public void aRecordingWhoseFileIsGoneEndsInAnErrorAndAResetBall() {
        ballOn();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        menu(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Every file in the Movies folder is removed while recording runs, so stopping finds no
        // output file.
        for (File file : app.getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles()) {
            assertTrue(file.delete());
        }
        ball().performClick();
        idle();
        // The failure toast is compared as a literal string.
        assertEquals("录制屏幕失败！", ShadowToast.getTextOfLatestToast());
        assertEquals("", ball().getText().toString());
        // A failed recording leaves no history row of any type.
        assertTrue(HistoryBeanSqlUtil.getInstance().searchAll().isEmpty());
        // the ball opens the menu again
        menu(3);
    }

    @Test
    public void withoutNotificationsRecordOpensTheirSettings() {
        ballOn();
        // Notifications are switched off, so tapping record shows a toast and opens the app's
        // notification settings instead of recording.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        menu(0);
        assertEquals("请先打开通知栏权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void aFullScreenshotIsSavedAndPreviewed() {
        ballOn();
        menu(1);
        // Between the tap and the idle the ball is missing from the windows; it comes back once
        // the queued capture work has run.
        assertNull(ball());
        idle();
        assertNotNull(ball());
        List<HistoryBean> full = HistoryBeanSqlUtil.getInstance().searchAllByType("full");
        assertEquals(1, full.size());
        assertTrue(full.get(0).getPath().endsWith(".png"));
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // The preview is an application overlay window, so it can show with no activity in front.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, preview.getWindow().getAttributes().type);
        preview.findViewById(R.id.bt_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared stream is a content URI under the app's file provider authority, not a raw
        // file path.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM)
                .toString().startsWith("content://com.brabevel.recording.fileprovider/"));
    }

    @Test
    public void anAreaScreenshotIsSavedAndItsPreviewOpensTheBrowser() {
        ballOn();
        menu(2);
        assertNull(ball());
        idle();
        assertNotNull(ball());
        assertEquals(1, HistoryBeanSqlUtil.getInstance().searchAllByType("rect").size());
        ShadowDialog.getLatestDialog().findViewById(R.id.id_img).performClick();
        Intent browse = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowseImgListActivity.class.getName(), browse.getComponent().getClassName());
        // The browser gets type "rect" and position 0, the newest area record.
        assertEquals("rect", browse.getStringExtra("type"));
        assertEquals(0, browse.getIntExtra("position", -1));
    }

    @Test
    public void homeOpensTheMainScreenAndExitTurnsTheBallOff() {
        MainActivity main = ballOn();
        menu(3);
        // Home starts MainActivity. Exit then clears the flag, removes the ball and unchecks the
        // switch on the main screen that was already open.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        menu(4);
        assertFalse(DataUtil.getFloatRecord(app));
        assertNull(ball());
        assertFalse(powerSwitch(main).isChecked());
    }
}
