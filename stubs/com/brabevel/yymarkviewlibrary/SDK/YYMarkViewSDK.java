// Replacement for the outside picture-marking library: a full-screen editor where finger strokes
// draw red lines on a picture, which is handed back at its own resolution when confirmed.
package com.brabevel.yymarkviewlibrary.SDK;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class YYMarkViewSDK {
    private static final YYMarkViewSDK ourInstance = new YYMarkViewSDK();

    public static YYMarkViewSDK getInstance() {
        return ourInstance;
    }

    private YYMarkViewSDK() {
    }

    /**
     * 打开标注页面：取消直接关闭；确定时回调画好标注的新图片
     */
    public void startMarkByBitmap(Activity activity, Bitmap bitmap, final OnMarkListener listener) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final MarkView markView = new MarkView(activity, bitmap);

        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button sure = new Button(activity);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.result(true, markView.getMarkedBitmap());
                dialog.dismiss();
            }
        });
        LinearLayout buttons = new LinearLayout(activity);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(markView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * 居中显示图片；笔画按图片坐标保存，所以能原样画到原尺寸的图片上
     */
    private static class MarkView extends View {
        private final Bitmap mBitmap;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<Path> mPaths = new ArrayList<>();
        /**
         * 图片坐标到 View 坐标
         */
        private final Matrix mMatrix = new Matrix();
        /**
         * View 坐标到图片坐标
         */
        private final Matrix mInverse = new Matrix();
        private Path mPath;

        MarkView(Context context, Bitmap bitmap) {
            super(context);
            mBitmap = bitmap;
            mPaint.setColor(Color.RED);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeWidth(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 100f);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            mMatrix.setRectToRect(new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
            mMatrix.invert(mInverse);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.concat(mMatrix);
            canvas.drawBitmap(mBitmap, 0, 0, null);
            for (Path path : mPaths) {
                canvas.drawPath(path, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float[] point = {event.getX(), event.getY()};
            mInverse.mapPoints(point);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mPath = new Path();
                    mPath.moveTo(point[0], point[1]);
                    mPaths.add(mPath);
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    mPath.lineTo(point[0], point[1]);
                    break;
                default:
                    return super.onTouchEvent(event);
            }
            invalidate();
            return true;
        }

        Bitmap getMarkedBitmap() {
            Bitmap marked = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(marked);
            for (Path path : mPaths) {
                canvas.drawPath(path, mPaint);
            }
            return marked;
        }
    }

    public interface OnMarkListener {
        /**
         * @param isOk   是否成功
         * @param bitmap 画好标注的图片
         */
        void result(boolean isOk, Bitmap bitmap);
    }
}
