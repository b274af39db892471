/*
 * Shows the about screen, with the app's versionName after a "V" in the version label. When
 * PhoneUtil cannot read the version, the label ends at the "V".
 */
package com.brabevel.recording.wxapi;

import android.os.Bundle;
import android.widget.TextView;

import com.brabevel.recording.Activity.BaseActivity;
import com.brabevel.recording.R;

/**
 * The app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.id_version)).setText("版本号：V" + PhoneUtil.getVersion());
        // This call comes after setContentView because it finds the title bar in that layout.
        closeOnBack(R.id.id_title_bar);
    }
}
