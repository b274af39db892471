// Replacement for the outside floating-ball library: a draggable ball in an overlay window that
// opens a row of menu items, and while recording shows the elapsed time and stops on a tap.
package com.huxq17.floatball.libarary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huxq17.floatball.libarary.menu.MenuItem;
import com.huxq17.floatball.libarary.menu.StartRecordBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class FloatBallManager {
    private static int mSize;
    private static Drawable mIcon;
    private static boolean mDraggable;
    private static List<MenuItem> mMenuItems;
    /**
     * 悬浮球的位置，隐藏后再显示时沿用
     */
    private static int mX;
    private static int mY;

    private static Context mContext;
    private static WindowManager mWindowManager;
    private static TextView mBall;
    private static WindowManager.LayoutParams mBallParams;
    private static LinearLayout mMenu;
    private static boolean mRecording;
    private static String mTime;

    private FloatBallManager() {
    }

    /**
     * @param sizeDp  悬浮球和菜单项的大小
     * @param iconRes 悬浮球图标
     */
    public static void style(Context context, int sizeDp, int iconRes) {
        mSize = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        mIcon = ContextCompat.getDrawable(context, iconRes);
    }

    /**
     * 设置菜单，并把悬浮球放到屏幕左边或右边三分之一高的位置；已显示的悬浮球在下次 show 时才用新位置
     *
     * @param draggable 能否拖动悬浮球
     * @param rightSide 初始在屏幕右边（否则在左边）
     */
    public static void initSinglePageFloatball(Context context, boolean draggable, boolean rightSide, List<MenuItem> menuItems) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mDraggable = draggable;
        mMenuItems = menuItems;
        mX = rightSide ? metrics.widthPixels - mSize : 0;
        mY = metrics.heightPixels / 3;
    }

    /**
     * 显示悬浮球；已显示时不再添加
     */
    public static void show(Context context) {
        if (mBall != null) {
            return;
        }
        mContext = context.getApplicationContext();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mBall = new TextView(mContext);
        mBall.setGravity(Gravity.CENTER);
        mBall.setTextColor(Color.WHITE);
        mBall.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize / 5f);
        mBall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecording) {
                    EventBus.getDefault().post(new StartRecordBean(false));
                } else if (mMenu != null) {
                    closeMenu();
                } else {
                    openMenu();
                }
            }
        });
        if (mDraggable) {
            mBall.setOnTouchListener(new DragListener());
        }
        updateBall();
        mBallParams = windowParams(mSize, mSize, mX, mY);
        mWindowManager.addView(mBall, mBallParams);
    }

    /**
     * 移除悬浮球和菜单
     */
    public static void hide() {
        closeMenu();
        if (mBall != null) {
            mWindowManager.removeView(mBall);
            mBall = null;
        }
    }

    /**
     * 录制中悬浮球显示时长，点击时发送 StartRecordBean(false)
     */
    public static void setRecord(boolean recording) {
        mRecording = recording;
        mTime = "";
        updateBall();
    }

    public static void setTime(String time) {
        mTime = time;
        updateBall();
    }

    private static void updateBall() {
        if (mBall == null) {
            return;
        }
        if (mRecording) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            mBall.setBackground(dot);
            mBall.setText(mTime);
        } else {
            mBall.setBackground(mIcon);
            mBall.setText("");
        }
    }

    /**
     * 菜单项排成一行，放在悬浮球靠屏幕中间的一侧
     */
    private static void openMenu() {
        mMenu = new LinearLayout(mContext);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(mSize / 2f);
        background.setColor(0xCC333333);
        mMenu.setBackground(background);
        int padding = mSize / 5;
        for (final MenuItem item : mMenuItems) {
            ImageView itemView = new ImageView(mContext);
            itemView.setImageDrawable(item.getIcon());
            itemView.setPadding(padding, padding, padding, padding);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeMenu();
                    item.action();
                }
            });
            mMenu.addView(itemView, new LinearLayout.LayoutParams(mSize, mSize));
        }
        int width = mSize * mMenuItems.size();
        boolean onLeft = mBallParams.x + mSize / 2 < mContext.getResources().getDisplayMetrics().widthPixels / 2;
        mWindowManager.addView(mMenu, windowParams(width, mSize, onLeft ? mBallParams.x + mSize : mBallParams.x - width, mBallParams.y));
    }

    private static void closeMenu() {
        if (mMenu != null) {
            mWindowManager.removeView(mMenu);
            mMenu = null;
        }
    }

    private static WindowManager.LayoutParams windowParams(int width, int height, int x, int y) {
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = x;
        params.y = y;
        return params;
    }

    /**
     * 拖动超过触摸阈值时移动悬浮球，否则抬起时当作点击
     */
    private static class DragListener implements View.OnTouchListener {
        private float mDownX;
        private float mDownY;
        private int mStartX;
        private int mStartY;
        private boolean mMoved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float dx = event.getRawX() - mDownX;
            float dy = event.getRawY() - mDownY;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mStartX = mX;
                    mStartY = mY;
                    mMoved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!mMoved && Math.hypot(dx, dy) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                        mMoved = true;
                        closeMenu();
                    }
                    if (mMoved) {
                        mX = mStartX + (int) dx;
                        mY = mStartY + (int) dy;
                        mBallParams.x = mX;
                        mBallParams.y = mY;
                        mWindowManager.updateViewLayout(mBall, mBallParams);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!mMoved) {
                        v.performClick();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
