// Replacement for the outside permission library: the transparent helper screen that explains why
// a permission is needed, asks the system for it and reports the outcome to the OnPerListener.
package com.brabevel.yypermissionlibrary.SDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.SparseArray;

public class YYPerActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_REASON = "reason";
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1;

    /**
     * 等待结果的监听，按 EXTRA_ID 存放
     */
    private static final SparseArray<OnPerListener> mListeners = new SparseArray<>();
    private static int mLastId;

    static void start(Context context, String reason, String[] permissions, OnPerListener listener) {
        mLastId++;
        mListeners.put(mLastId, listener);
        Intent intent = new Intent(context, YYPerActivity.class);
        intent.putExtra(EXTRA_ID, mLastId);
        intent.putExtra(EXTRA_REASON, reason);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        YYPerUtils.start(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage(getIntent().getStringExtra(EXTRA_REASON))
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishWith(false, "已取消");
                    }
                })
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(YYPerActivity.this,
                                getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 申请被打断时 grantResults 为空，按未授权处理
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        finishWith(granted, granted ? "已授权" : "已拒绝");
    }

    private void finishWith(boolean granted, String des) {
        int id = getIntent().getIntExtra(EXTRA_ID, 0);
        OnPerListener listener = mListeners.get(id);
        mListeners.remove(id);
        finish();
        // 进程被回收后重建的页面没有监听
        if (listener != null) {
            listener.result(granted, des);
        }
    }
}
