package com.brabevel.recording;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.CheckBox;

import com.brabevel.recording.AD.AppFirstActivity;
import com.brabevel.recording.AD.MyApp;
import com.brabevel.recording.Activity.MainActivity;
import com.brabevel.yyscreenrecordlibrary.SDK.YYRecordSDK;
import com.huxq17.floatball.libarary.FloatBallManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android starts it, as a debug install: the launcher activity in the real MyApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected MyApp app;

    @Before
    public void debugInstall() throws Exception {
        // FileProvider keeps its roots in a static, and each test has other folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        app = (MyApp) RuntimeEnvironment.getApplication();
        // a debug install: the signature check lets debuggable apps through
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    @After
    public void stopLeftovers() {
        // the float ball and the recorder live in statics, which outlast a test
        FloatBallManager.hide();
        YYRecordSDK.getInstance().stopRecod();
        idle();
        EventBus.getDefault().unregister(app);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the manifest's launcher activity.
     */
    protected AppFirstActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AppFirstActivity.class.getName(), intent.getComponent().getClassName());
        AppFirstActivity activity = Robolectric.buildActivity(AppFirstActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Launches, ticks the agreement box and confirms; returns the main screen that opens.
     */
    protected MainActivity startMain() {
        AppFirstActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.id_checkbox)).setChecked(true);
        dialog.findViewById(R.id.tv_sure).performClick();
        return next(splash, MainActivity.class);
    }

    /**
     * Builds the activity that from started last, checking its class.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        idle();
    }

    /**
     * Runs the action and checks that it ends the app through System.exit, which is stopped here.
     */
    protected static void assertExits(Runnable action) {
        int[] status = {-1};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit stopped by the test");
            }
        });
        try {
            action.run();
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(0, status[0]);
    }
}
