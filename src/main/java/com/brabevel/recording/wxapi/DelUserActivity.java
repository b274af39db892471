/*
 * Shows one screen with a delete button. A tap asks HttpUtilXYPro to delete the account, and that
 * call logs out on success. The screen then shows a success toast and closes; on failure it shows
 * the service's message and stays open.
 */
package com.brabevel.recording.wxapi;

import android.os.Bundle;
import android.view.View;

import com.brabevel.recording.AD.OnBasicListener;
import com.brabevel.recording.Activity.BaseActivity;
import com.brabevel.recording.R;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Deletes the user's account at the service, then logs out.
 */
public class DelUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_del_user);
        closeOnBack(R.id.id_title_bar);
        findViewById(R.id.bt_del_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUtilXYPro.getInstance().delUser(new OnBasicListener() {
                    @Override
                    public void result(boolean success, String msg) {
                        // success is true only for an OK code, and by the time this listener runs
                        // the logout has already happened.
                        if (success) {
                            ToastUtil.success("注销成功！");
                            finish();
                        } else {
                            ToastUtil.err(msg);
                        }
                    }
                });
            }
        });
    }
}
