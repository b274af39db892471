/*
 * Lets the user pick a VIP level from a RadioGroup and pay for it. The checked button's position
 * in the group is the level index into NAMES and MONEY. pay builds a PayBean for that level and
 * shows a loading dialog while HttpUtilXYPro sends it. It then closes the screen on success, or
 * shows the service's message on failure.
 */
package com.brabevel.recording.wxapi;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.brabevel.recording.AD.MyApp;
import com.brabevel.recording.AD.OnBasicListener;
import com.brabevel.recording.Activity.BaseActivity;
import com.brabevel.recording.R;
import com.brabevel.recording.Util.TimeUtils;
import com.brabevel.recording.wxapi.Bean.PayBean;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The VIP levels and the pay button: the order for the chosen level goes to the billing service.
 */
public class PayVIPActivity extends BaseActivity {
    /**
     * NAMES and MONEY are parallel arrays: indexes 0, 1 and 2 each pair a level name with its
     * price, and the group's buttons must follow the same order.
     */
    private static final String[] NAMES = {"月度会员", "年度会员", "永久会员"};
    private static final String[] MONEY = {"9.9", "39.9", "99.9"};
    private RadioGroup mIdLevelGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_vip);
        mIdLevelGroup = findViewById(R.id.id_level_group);
        closeOnBack(R.id.id_title_bar);
        findViewById(R.id.bt_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is the checked button's position among all the group's children, so
                // any other child placed before the buttons shifts every level.
                pay(mIdLevelGroup.indexOfChild(findViewById(mIdLevelGroup.getCheckedRadioButtonId())));
            }
        });
    }

    private void pay(int level) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // For example, level index 1 gives the name "年度会员", the price "39.9" and the level text
        // "2". The order id comes from TimeUtils.createID and the device id from PhoneUtil.
        PayBean payBean = new PayBean(TimeUtils.createID(), NAMES[level], getString(R.string.app_name) + NAMES[level], "wx",
                PhoneUtil.getIMEI(MyApp.getContext()), getString(R.string.app_name), getPackageName(), MONEY[level],
                String.valueOf(level + 1), "开通" + NAMES[level], time, "", getString(R.string.wx_app_id));
        // The loading dialog stays up until the billing reply arrives, and the reply hides it
        // whatever the result.
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, true, "支付中……");
        HttpUtilXYPro.getInstance().pay(payBean, new OnBasicListener() {
            @Override
            public void result(boolean paid, String msg) {
                LoadingDialog.hidden();
                if (paid) {
                    ToastUtil.success("开通会员成功！");
                    finish();
                } else {
                    ToastUtil.err("支付未完成：" + msg);
                }
            }
        });
    }
}
