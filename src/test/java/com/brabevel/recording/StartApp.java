/*
 * Resolves the launcher activity from the package manager's launch intent, builds it with
 * Robolectric and idles the main looper. If that activity finished itself after starting another,
 * the second one is built instead. Its decor view is drawn into a bitmap of the decor's size, and
 * each dialog still showing is drawn on top of it, behind a dark layer and placed by its window
 * gravity, before the bitmap is written as PNG. The debuggable flag is set before any activity is
 * built, so it is already in place when the first one is created.
 */
package com.brabevel.recording;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does, as a debug install: the manifest's launcher activity, in
 * the app's own Application. Prints the texts each window shows and saves a PNG of the screen
 * (target/start.png, or the path in -Dstart.png). Run: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a debug install: the signature check lets debuggable apps through
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // Passing the launch intent lets the activity read it through getIntent(); setup() takes
        // it through create, start and resume and makes it visible, which lays out the decor
        // measured below.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the splash hands on to the next screen when there is no first-launch dialog
        Intent next = shadowOf(activity).getNextStartedActivity();
        // While the first-launch dialog is showing the splash stays unfinished, so the splash
        // itself is the screen captured, together with its dialog.
        if (activity.isFinishing() && next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }

        View decor = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(decor);
        // The activity is drawn first so the dialogs land on top of it.
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs dismissed earlier in the run stay in this list, so only the ones still up
            // are drawn.
            if (!dialog.isShowing()) {
                continue;
            }
            View dialogDecor = dialog.getWindow().getDecorView();
            System.out.println("== dialog");
            printTexts(dialogDecor);
            Rect place = new Rect();
            // Fits a box of the dialog's size into the screen by gravity: a centred 600 by 400
            // dialog on a 720 by 1440 screen gets left 60 and top 520.
            Gravity.apply(dialog.getWindow().getAttributes().gravity, dialogDecor.getWidth(), dialogDecor.getHeight(),
                    new Rect(0, 0, screen.getWidth(), screen.getHeight()), place);
            // Alpha 120 of 255 darkens everything drawn so far; with two dialogs, the first one is
            // darkened again by the second one's layer.
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            // The shift is undone after each dialog so the next one is placed from the screen's
            // origin.
            canvas.save();
            canvas.translate(place.left, place.top);
            dialogDecor.draw(canvas);
            canvas.restore();
        }
        // A relative path resolves against the working folder; if the folder does not exist,
        // FileOutputStream throws.
        File png = new File(System.getProperty("start.png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen saved to " + png.getAbsolutePath());
    }

    /**
     * Prints in depth-first order; a view that is not VISIBLE hides its whole subtree, and empty
     * texts are skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
