/* Stand-in for the outside view library com.brabevel.yyviewsdklibrary: app context holder, signature check, info dialogs, big image and popup list. */
package com.brabevel.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.photoview.PhotoView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class YYSDK {
    private static final YYSDK sInstance = new YYSDK();

    private static final String[] SHARE_LIST = {
            "账号服务：设备品牌、设备型号、系统版本号、用户ID",
            "分享：图片，仅在您主动分享时发送给您选择的应用"
    };

    private static final String[] SDK_LIST = {
            "Android Support Library 28.0.0",
            "Glide 4.8.0",
            "DKPlayer 3.3.7",
            "WeChat OpenSDK 6.8.0",
            "EventBus 3.2.0",
            "Gson",
            "RoundedImageView 2.3.0",
            "PhotoView 1.2.4"
    };

    private Context mContext;

    private YYSDK() {
    }

    public static YYSDK getInstance() {
        return sInstance;
    }

    public void init(Application application) {
        mContext = application.getApplicationContext();
    }

    /**
     * The application context stored by init, or null before init.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * The stand-in refuses: no signing key is made for this build, so the check never passes.
     */
    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }

    public void jumpShareList(Activity activity) {
        showList(activity, "第三方共享清单", SHARE_LIST);
    }

    public void jumpShareSDK(Activity activity) {
        showList(activity, "第三方SDK列表", SDK_LIST);
    }

    private void showList(Activity activity, String title, String[] items) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items, null)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * Shows the bitmap in a zoomable full-screen dialog; a tap closes it. The image view and the
     * flag are part of the caller's signature and are not used.
     */
    public void showBigImg(Activity activity, ImageView imageView, Bitmap bitmap, boolean flag) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        PhotoView photoView = new PhotoView(activity);
        photoView.setImageBitmap(bitmap);
        // PhotoView consumes touches itself, so a real tap arrives as a view tap; performClick
        // (accessibility, tests) arrives as a click.
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                dialog.dismiss();
            }
        });
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }

    /**
     * Shows the items in a popup below the anchor; a tap on item i reports (i, items[i]) and
     * closes the popup. The icons are not used (callers pass null).
     */
    public void showPopup(Activity activity, final String[] items, int[] icons, View anchor, final OnSelectListener listener) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int padH = dp(activity, 20);
        int padV = dp(activity, 12);
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView item = new TextView(activity);
            item.setText(items[i]);
            item.setTextColor(Color.BLACK);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setPadding(padH, padV, padH, padV);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    listener.onSelect(position, items[position]);
                }
            });
            layout.addView(item);
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setElevation(dp(activity, 4));
        popupWindow.showAsDropDown(anchor);
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
