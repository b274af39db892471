/*
 * Base class for the app's screens. onCreate hands each screen to MyApp and onDestroy takes it
 * back out, so the two calls always come in pairs. closeOnBack makes a TitleBarView's back button
 * call finish(); subclasses call it after setContentView, because it looks the bar up by id in the
 * current layout.
 */
package com.brabevel.recording.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.brabevel.recording.AD.MyApp;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

/**
 * Registers each screen with MyApp while it exists, so MyApp.exit() can finish it.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate and is undone in onDestroy, so a destroyed
        // screen does not stay listed with MyApp.
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }

    /**
     * The title bar's back button closes the screen.
     */
    protected void closeOnBack(int titleBarId) {
        ((TitleBarView) findViewById(titleBarId)).setOnItemClickListener(new TitleBarView.onItemClickListener() {
            // Only the back button acts; title and menu clicks do nothing.
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onMenuClick(View view) {
            }
        });
    }
}
