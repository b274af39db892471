/*
 * Drives the splash screen's first-launch agreement dialog through back, cancel and confirming
 * without the ticked box, checking the toasts, the dialog's state and which activity comes next.
 * Another test checks the main screen's three tab titles in order and that a later launch skips
 * the dialog. Several tests launch twice in one run, so what the first launch stored decides
 * whether the second shows the dialog. The last test clears the debuggable flag after a debug
 * start and expects a fresh MainActivity to exit.
 */
package com.brabevel.recording;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brabevel.recording.AD.AppFirstActivity;
import com.brabevel.recording.Activity.MainActivity;
import com.brabevel.tablayout.YYTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsTheAgreementWhichBackCannotLeave() {
        AppFirstActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.id_content)).getText().toString().contains("《服务协议》"));
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // onKeyDown returning true means the splash consumed back, and it stays unfinished.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void confirmingWithoutTheBoxKeepsTheDialogWithAToast() {
        AppFirstActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请先勾选同意按钮才可继续！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // No started activity means the confirm did not move on to another screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void confirmingWithTheBoxOpensTheMainScreenWithThreeTabs() {
        MainActivity main = startMain();
        YYTabLayout tabs = main.findViewById(R.id.id_tb_line);
        assertEquals(3, tabs.getTabCount());
        assertEquals("录屏记录", tabs.getTabAt(0).getText());
        assertEquals("全屏截图", tabs.getTabAt(1).getText());
        assertEquals("区域截图", tabs.getTabAt(2).getText());
        // a later launch goes straight on
        AppFirstActivity again = launch();
        // A dialog shown by this launch would be the latest and showing, so a latest one that is
        // not showing means none came up.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(again.isFinishing());
        next(again, MainActivity.class);
    }

    @Test
    public void cancellingClosesTheAppAndTheDialogComesAgain() {
        AppFirstActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        // The same test launches again: cancelling stored no consent, so the dialog returns.
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aReleaseInstallExitsOnTheSignatureCheck() {
        startMain();
        // &= ~ clears only the debuggable bit and keeps the app's other flags.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertExits(() -> Robolectric.buildActivity(MainActivity.class).create());
    }
}
