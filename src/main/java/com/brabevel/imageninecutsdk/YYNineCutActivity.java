/*
 * Shows a picture split into a grid of tiles, lets the user pick the grid shape, and saves the
 * tiles. The image path arrives as the "imgPath" intent extra. onCreate cuts the picture 3x3 at
 * once, and each shape button re-runs cutImg, which crops the picture to the grid's proportions,
 * splits it and rebinds the GridView. The fields mRow, mCol and mBitmapList hold the latest cut.
 * The title-bar menu reads them to report to YYNineCutSDK's static listener and to write every
 * tile to the gallery.
 */
package com.brabevel.imageninecutsdk;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.brabevel.yycutsdklibrary.SDK.YYCutSDK;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class YYNineCutActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "YYNineCutActivity";
    private TitleBarView mIdTitleBar;
    private GridView mIdGridview;
    private RadioButton mBtRow1X2;
    private RadioButton mBtRow1X3;
    private RadioButton mBtRow2X2;
    private RadioButton mBtRow3X2;
    private RadioButton mBtRow3X3;

    /**
     * Rows and columns of the current cut. cutImg sets them, and they also drive the crop height
     * and the menu result.
     */
    private int mRow;
    private int mCol;
    /**
     * Tiles of the latest cut, replaced on each cut. Both the adapter and the menu action read
     * this list.
     */
    private List<Bitmap> mBitmapList;
    private String mImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._yy_activity_image_nine_cut);
        // initView must run first, because it assigns the mIdTitleBar used on the next line.
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                if (YYNineCutSDK.mOnCutListener != null) {
                    // The listener gets the tiles before they are saved, so its report does not
                    // depend on the gallery writes succeeding.
                    YYNineCutSDK.mOnCutListener.result(true, mRow, mCol, mBitmapList);
                }
                // One shared ID per save keeps the tiles together: with ID X they are named X_1,
                // X_2 and so on, in list order.
                String id = createID();
                int count = 0;
                for (Bitmap bitmap : mBitmapList) {
                    count++;
                    noticSystem(YYNineCutActivity.this, bitmap, id + "_" + count);
                }
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }
        });

        // The path must be stored before cutImg runs, because cutImg decodes it.
        mImgPath = getIntent().getStringExtra("imgPath");
        cutImg(CutTypeEnum.t3x3);
    }

    public static String createID() {
        Random rand = new Random();
        // nextInt(9999) gives 0..9998, and the modulo and offset map it into 1000..9999, so the
        // suffix always has four digits: 9500 becomes 500, then 1500.
        int randNum = rand.nextInt(9999);
        randNum = randNum % 9000 + 1000;
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        // The 14-digit timestamp plus the four-digit number gives an 18-character ID, and the
        // random part separates IDs made within the same second.
        return sdf.format(new Date(System.currentTimeMillis())) + randNum;
    }

    /**
     * Saves the bitmap as a JPEG named after displayName into the system picture gallery.
     */
    public boolean noticSystem(Context context, Bitmap bitmap, String displayName) {
        // Reject missing arguments
        if (context == null || bitmap == null || displayName == null || displayName.isEmpty()) {
            return false;
        }
        OutputStream os = null;
        boolean success = true;

        try {
            // Metadata of the saved picture
            ContentValues values = new ContentValues();

            values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

            // Store the picture in the public Pictures directory
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

            } else {
                File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), displayName + ".jpg");
                values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
            }

            // Create the media entry to write into
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A null URI means the entry could not be created, so nothing is written and false is
            // returned.
            if (uri == null) {
                return false;
            }
            // Write the bitmap data into the new entry
            os = context.getContentResolver().openOutputStream(uri);
            if (os != null) {
                // Quality 100 asks the JPEG encoder for its highest quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            }

        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        } finally {
            // The stream is closed on both the normal and the exception path, and a close error is
            // only printed without changing the result.
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        return success;
    }

    /**
     * Binds the title bar, the grid and the five shape buttons, and routes every button click to
     * onClick.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdGridview = findViewById(R.id.id_gridview);
        mBtRow1X2 = findViewById(R.id.bt_row_1_x_2);
        mBtRow1X3 = findViewById(R.id.bt_row_1_x_3);
        mBtRow2X2 = findViewById(R.id.bt_row_2_x_2);
        mBtRow3X2 = findViewById(R.id.bt_row_3_x_2);
        mBtRow3X3 = findViewById(R.id.bt_row_3_x_3);

        mBtRow1X2.setOnClickListener(this);
        mBtRow1X3.setOnClickListener(this);
        mBtRow2X2.setOnClickListener(this);
        mBtRow3X2.setOnClickListener(this);
        mBtRow3X3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each button maps to one CutTypeEnum, and clicks from any other view ID are ignored.
        if (id == R.id.bt_row_1_x_2) {
            cutImg(CutTypeEnum.t1x2);
        } else if (id == R.id.bt_row_1_x_3) {
            cutImg(CutTypeEnum.t1x3);
        } else if (id == R.id.bt_row_2_x_2) {
            cutImg(CutTypeEnum.t2x2);
        } else if (id == R.id.bt_row_3_x_2) {
            cutImg(CutTypeEnum.t3x2);
        } else if (id == R.id.bt_row_3_x_3) {
            cutImg(CutTypeEnum.t3x3);
        }
    }

    private void cutImg(CutTypeEnum cutTypeEnum) {
        mRow = cutTypeEnum.getRow();
        mCol = cutTypeEnum.getCol();
        // The grid gets one column per tile column, so the tiles lay out in the same shape as the
        // cut.
        mIdGridview.setNumColumns(mCol);
        // Crop to the full width and a height matching the row/column ratio
        Bitmap bitmap = BitmapFactory.decodeFile(mImgPath);
        // A missing or undecodable picture leaves nothing to cut, so the screen closes.
        if (bitmap == null) {
            finish();
            return;
        }

        // The crop keeps the full width and sets the height to mRow × width / mCol, multiplying
        // before dividing to limit integer truncation. For example, a width of 900 with 2 rows and
        // 3 columns gives a height of 600, so the crop's height-to-width ratio equals mRow to
        // mCol.
        YYCutSDK.getInstance(this).cutBySize(mImgPath, true, bitmap.getWidth(), mRow * bitmap.getWidth() / mCol, new YYCutSDK.OnYYCutListener() {
            @Override
            public void result(boolean isCut, String bitmapPath, Bitmap bitmap) {
                // The list is replaced before the new adapter is set, so getCount never sees a
                // null list once an adapter exists.
                mBitmapList = NineUtils.splitBitmap(bitmap, mRow, mCol);
                mIdGridview.setAdapter(new MyAdapter());
            }
        });
    }

    /**
     * Serves mBitmapList by position only, while getItem and getItemId carry no data.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mBitmapList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new item view is inflated on every call, and convertView is not reused.
            View itemView = View.inflate(YYNineCutActivity.this, R.layout._yy_item_nine_cut, null);
            ImageView imageView = itemView.findViewById(R.id.id_img);
            imageView.setImageBitmap(mBitmapList.get(position));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a cell shows its tile enlarged through YYSDK, passing the cell's
                    // ImageView along with the tile.
                    YYSDK.getInstance().showBigImg(YYNineCutActivity.this, imageView, mBitmapList.get(position),false);
                }
            });

            return itemView;
        }
    }
}
