/*
 * Builds dialogs from layout resources and shows them at once. create is the shared step: it
 * removes the title, makes the background transparent, sets full width and content height, places
 * the window by gravity, and switches a non-activity context to an overlay window type.
 * showSureDialog fills the dialog_sure layout and reports the choice through
 * OnResultClickListener. buttomImgDialog previews a capture file with Glide, then opens
 * BrowseImgListActivity or MyApp's sharing. Every click handler dismisses the dialog before it
 * acts.
 */
package com.brabevel.recording.Util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brabevel.recording.AD.MyApp;
import com.brabevel.recording.Activity.BrowseImgListActivity;
import com.brabevel.recording.R;

/**
 * Dialogs built from the app's layouts. Every method returns the dialog already shown.
 */
public class LayoutDialogUtil {
    /**
     * The instance holds no state; it exists only so that buttomImgDialog, the one non-static
     * method, can be reached through getInstance().
     */
    private static final LayoutDialogUtil ourInstance = new LayoutDialogUtil();

    public static LayoutDialogUtil getInstance() {
        return ourInstance;
    }

    private LayoutDialogUtil() {
    }

    public static Dialog createDailog(Context context, int layout) {
        return create(context, layout, Gravity.CENTER);
    }

    public static Dialog createBottomDailog(Context context, int layout) {
        return create(context, layout, Gravity.BOTTOM);
    }

    private static Dialog create(Context context, int layout, int gravity) {
        Dialog dialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView; calling it after content is
        // added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Sizing comes after setContentView, so the layout spans the screen width and is only as
        // tall as its content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(gravity);
        // Without an activity (the floating ball uses the application context) the dialog needs
        // an overlay window.
        if (!(context instanceof android.app.Activity)) {
            // From Android 8.0 (API 26) on, TYPE_APPLICATION_OVERLAY is the only allowed overlay
            // type, and older versions use TYPE_PHONE. Either one needs the draw-over-other-apps
            // permission.
            window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        }
        // The dialog is shown before it is returned, so callers find views and set listeners on a
        // dialog that is already visible.
        dialog.show();
        return dialog;
    }

    /**
     * A question with a sure button and, if showCancel, a cancel button; the listener gets true
     * for sure and false for cancel.
     */
    public static void showSureDialog(Context context, boolean cancelable, String title, String msg, boolean showTitle,
                                      boolean showCancel, String cancelText, String sureText, OnResultClickListener listener) {
        final Dialog dialog = createDailog(context, R.layout.dialog_sure);
        // When cancelable is true, the back key or a tap outside closes the dialog without calling
        // the listener.
        dialog.setCancelable(cancelable);
        TextView tvTitle = dialog.findViewById(R.id.id_title);
        TextView tvMsg = dialog.findViewById(R.id.id_msg);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        tvTitle.setText(title);
        tvTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        tvMsg.setText(msg);
        tvCancel.setText(cancelText);
        // With showCancel false, the cancel button is GONE, so the listener can only receive true.
        tvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        tvSure.setText(sureText);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.result(false);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.result(true);
            }
        });
    }

    /**
     * Previews a fresh capture at the bottom of the screen: share it, or tap it to browse the
     * captures of its type, newest first.
     */
    public void buttomImgDialog(Context context, String path, String type) {
        final Dialog dialog = createBottomDailog(context, R.layout.dialog_buttom_img);
        ImageView imageView = dialog.findViewById(R.id.id_img);
        // Memory and disk caching are turned off, so a file rewritten at the same path is read
        // fresh instead of showing an earlier cached image.
        Glide.with(context).load(path)
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, BrowseImgListActivity.class);
                // Position 0 together with the capture's type opens the browser on the first item
                // of that type.
                intent.putExtra("position", 0);
                intent.putExtra("type", type);
                // NEW_TASK is needed because context may be the application context, and starting
                // an activity from a non-activity context requires this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        dialog.findViewById(R.id.bt_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sharing uses the same context and path the dialog was opened with.
                MyApp.getInstance().shareImg(context, path);
            }
        });
        dialog.findViewById(R.id.id_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public interface OnResultClickListener {
        void result(boolean isSure);
    }
}
