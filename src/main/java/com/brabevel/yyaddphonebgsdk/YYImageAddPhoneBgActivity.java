/*
 * Decodes the picture at the shared static path each time the screen is created, shows it over a
 * background drawable, and keeps the chosen background's resource id in mBgRes. The bottom sheet
 * reports a pick through one listener that updates both that field and the background view. The id
 * survives rotation through the saved-state bundle, and a sheet the system rebuilt is found by its
 * tag and given the listener again. The menu action builds a larger framed bitmap from mBitmap and
 * mBgRes, writes it to disk, reports the outcome to the shared static listener and finishes.
 */
package com.brabevel.yyaddphonebgsdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.brabevel.yyviewsdklibrary.View.TitleBarView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows YYAddPhoneBgFrameSDK.mImgPath on a background chosen from the bottom sheet; the title
 * bar's menu saves the framed picture and reports its path to YYAddPhoneBgFrameSDK.mOnFrameListener.
 */
public class YYImageAddPhoneBgActivity extends AppCompatActivity {
    private ImageView mIdBg;
    /**
     * Decoded once in onCreate; save() draws this same bitmap unscaled into the frame, so what is
     * saved is the picture as decoded.
     */
    private Bitmap mBitmap;
    /**
     * Starts at the first background and is replaced by a pick or by restored state; save() draws
     * from this id, so it must stay in step with the view.
     */
    private int mBgRes = R.drawable.ffbg0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_add_phone_bg);
        mIdBg = findViewById(R.id.id_bg);
        // The path is read from a static on every creation, so a recreated activity decodes the
        // picture again instead of carrying it in the bundle.
        mBitmap = BitmapFactory.decodeFile(YYAddPhoneBgFrameSDK.mImgPath);
        ((ImageView) findViewById(R.id.id_img)).setImageBitmap(mBitmap);
        if (savedInstanceState != null) {
            // The second argument keeps the current default when the bundle has no such key.
            mBgRes = savedInstanceState.getInt("bgRes", mBgRes);
        }
        // Applied only after the restore, so the view shows the same background that save() will
        // draw.
        mIdBg.setImageResource(mBgRes);
        // One listener object serves both new sheets and sheets rebuilt by the system.
        final MyPhoneBgBottomSheetDialogFragment.OnImgSelectListener onImgSelect = new MyPhoneBgBottomSheetDialogFragment.OnImgSelectListener() {
            @Override
            public void onImgSelect(int resId) {
                mBgRes = resId;
                mIdBg.setImageResource(resId);
            }
        };
        // a sheet that the system rebuilt after a rotation gets the listener again
        Fragment sheet = getSupportFragmentManager().findFragmentByTag("bg");
        // The tag is the same one passed to show() below, so the sheet found here is the one that
        // screen opened.
        if (sheet != null) {
            ((MyPhoneBgBottomSheetDialogFragment) sheet).mOnImgSelectListener = onImgSelect;
        }
        findViewById(R.id.bt_change_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is made on each click; the tag "bg" is what lets a later onCreate
                // find it.
                new MyPhoneBgBottomSheetDialogFragment(YYImageAddPhoneBgActivity.this, onImgSelect).show(getSupportFragmentManager(), "bg");
            }
        });
        ((TitleBarView) findViewById(R.id.id_title_bar)).setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                // save() returns null on failure, so the listener gets result(false, null) in that
                // case.
                String path = save();
                if (YYAddPhoneBgFrameSDK.mOnFrameListener != null) {
                    YYAddPhoneBgFrameSDK.mOnFrameListener.result(path != null, path);
                }
                // The screen closes whatever the outcome of the save.
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, so a rotation keeps the chosen background.
        outState.putInt("bgRes", mBgRes);
    }

    /**
     * Draws the background a sixth larger than the picture on each side, the picture in its
     * middle, and saves it as PNG in the app's picture folder. Returns null when saving fails.
     */
    private String save() {
        // The margin is a sixth of the longer side, added on all four sides: for a 600×900
        // picture, margin is 150, the frame is 900×1200 and the picture's top-left corner is at
        // (150, 150).
        int margin = Math.max(mBitmap.getWidth(), mBitmap.getHeight()) / 6;
        Bitmap framed = Bitmap.createBitmap(mBitmap.getWidth() + 2 * margin, mBitmap.getHeight() + 2 * margin, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(framed);
        Drawable bg = getResources().getDrawable(mBgRes);
        // The drawable is stretched over the whole frame, whatever its own size.
        bg.setBounds(new Rect(0, 0, framed.getWidth(), framed.getHeight()));
        bg.draw(canvas);
        // A null paint draws the picture at its decoded size, centred by the equal margins.
        canvas.drawBitmap(mBitmap, margin, margin, null);
        // The current time in milliseconds in the name keeps saves made at different milliseconds
        // from overwriting each other.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "bg_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream on both the success path and the error path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect here.
            framed.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
