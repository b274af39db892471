package com.brabevel.recording.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brabevel.recording.AD.MyApp;

/**
 * Registers each screen with MyApp while it exists, so MyApp.exit() can finish it.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }
}
