package com.brabevel.recording.AD;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad network: it shows no ad and tells the listener false at once, so the
 * splash goes on to the main screen. It also holds the host of the agreement pages, which ship
 * with the app in its assets.
 */
public class ADSDK {
    public static final String HOST = "file:///android_asset";
    /**
     * The version the store review checks; a value starting with "MI11" shows the one-page build.
     */
    public static String nowCheckVersion = "1.0";
    /**
     * True only in the ad network's review build, which hides the account entries.
     */
    public static boolean mIsGDT = false;

    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    public void init(Context context) {
        // no ad network in this build: nothing to set up
    }

    public void showAD(Activity activity, boolean isSplash, OnADFinishListener listener) {
        listener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean showed);
    }
}
