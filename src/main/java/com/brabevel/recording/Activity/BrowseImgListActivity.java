/*
 * Shows the history images of one type as swipeable full-screen pages and lets the user share,
 * edit or delete the one on screen. onCreate reads the start index and type from the intent.
 * setViewPager then loads the records, builds one page fragment per record in a list kept parallel
 * to the record list, and installs MyPagerAdpater over it. mPosition follows the visible page
 * through the page-change listener and is the index that share, edit and delPosition act on.
 * Deleting removes the file and the database record, then rebuilds the adapter.
 */
package com.brabevel.recording.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.recording.AD.MyApp;
import com.brabevel.recording.Bean.SQL.HistoryBean;
import com.brabevel.recording.Bean.SQL.HistoryBeanSqlUtil;
import com.brabevel.recording.R;
import com.brabevel.recording.Util.ImgUtil;
import com.brabevel.recording.Util.LayoutDialogUtil;
import com.brabevel.recording.Util.ViewPagerFixed;
import com.brabevel.yymarkviewlibrary.SDK.YYMarkViewSDK;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrowseImgListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Records in page order; index i here matches page i in mFragmentArrayList and in the adapter.
     */
    private List<HistoryBean> mImglist;


    ImageView mIdClose;
    TextView mTvStep;
    ViewPagerFixed mIdViewPager;
    private List<Fragment> mFragmentArrayList;
    private MyPagerAdpater mAdpater;
    /**
     * Index of the page on screen, shared by the counter text, share, edit and delete.
     */
    private int mPosition;
    private String mType;
    LinearLayout mBtShare;
    LinearLayout mBtEdit;
    LinearLayout mBtDel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_browse_imglist);
        initView();

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
        // Both extras are read before setViewPager, which uses mType to pick the records and
        // mPosition as the first page; a missing position opens page 0.
        mPosition = getIntent().getIntExtra("position", 0);
        mType = getIntent().getStringExtra("type");

        mBtDel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                delPosition();
                // Returning true consumes the long press, so no click follows and the confirmation
                // dialog from onClick is skipped.
                return true;
            }
        });

        setViewPager();
    }

    /**
     * Removes the record on screen. It deletes the file if it exists and the database row by
     * history id, then either closes the screen when index 0 was on screen or drops that page and
     * steps back one. For example, with 5 pages and index 3 on screen, both lists shrink to 4,
     * mPosition becomes 2 and the counter reads 3/4.
     */
    public void delPosition() {
        Log.d("BrowseImgListActivity", "mPosition:" + mPosition);
        HistoryBean historyBean = mImglist.get(mPosition);
        File file = new File(historyBean.getPath());
        if (file.exists()) {
            file.delete();
        }

        HistoryBeanSqlUtil.getInstance().delByID(historyBean.getHistoryID());
        if (mPosition == 0) {
            finish();
        } else {
            mFragmentArrayList.remove(mPosition);
            // keep the bean list aligned with the pages
            mImglist.remove(mPosition);
            // Both lists are already shrunk at this point, since the new adapter's getCount,
            // getItem and getItemId read them by index.
            mAdpater = new MyPagerAdpater(getSupportFragmentManager());
            mIdViewPager.setAdapter(mAdpater);
            mPosition--;
            mIdViewPager.setCurrentItem(mPosition, false);
            mTvStep.setText(mPosition + 1 + "/" + mFragmentArrayList.size());
        }
    }

    private void setViewPager() {
        // Reversed in the same way the grid fragments reverse their own query of this type, so the
        // position sent from a grid cell names the same record here.
        mImglist = HistoryBeanSqlUtil.getInstance().searchAllByType(mType);
        Collections.reverse(mImglist);

        mFragmentArrayList = new ArrayList<Fragment>();
        for (HistoryBean historyBean : mImglist) {
            mFragmentArrayList.add(new BrowseImgListActivity_Frgmant(this, historyBean, mPosition));
        }

        mAdpater = new MyPagerAdpater(getSupportFragmentManager());
        mIdViewPager.setAdapter(mAdpater);

        mIdViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps mPosition on the visible page so the buttons act on it.
                mPosition = position;
                mTvStep.setText(mPosition + 1 + "/" + mFragmentArrayList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // false selects the start page without a scroll animation.
        mIdViewPager.setCurrentItem(mPosition, false);
        // mPosition + 1 is summed as ints before the string concatenation, so index 0 of 5 pages
        // reads 1/5.
        mTvStep.setText(mPosition + 1 + "/" + mFragmentArrayList.size());
    }

    private void initView() {
        mIdClose = findViewById(R.id.id_close);
        mTvStep = findViewById(R.id.tv_step);
        mIdViewPager = findViewById(R.id.id_view_pager);
        mBtShare = findViewById(R.id.bt_share);
        mBtEdit = findViewById(R.id.bt_edit);
        mBtDel = findViewById(R.id.bt_del);

        mIdClose.setOnClickListener(this);
        mBtShare.setOnClickListener(this);
        mBtEdit.setOnClickListener(this);
        mBtDel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_close:
                finish();
                break;
            case R.id.bt_share:
                // mPosition is read at click time, so share acts on the page currently on screen.
                share(mImglist.get(mPosition).getPath());
                break;
            case R.id.bt_edit:
                final String imgPath = mImglist.get(mPosition).getPath();
                // A confirmed edit overwrites the original file at the same path and the bean is
                // added to history again; the screen closes either way.
                YYMarkViewSDK.getInstance().startMarkByBitmap(this, BitmapFactory.decodeFile(imgPath), new YYMarkViewSDK.OnMarkListener() {
                    @Override
                    public void result(boolean isScuess, Bitmap editBitmap) {
                        // mPosition is read when this callback runs, after the editor returns.
                        if (isScuess) {
                            ImgUtil.saveBitmpToFile(editBitmap, new File(imgPath));
                            HistoryBeanSqlUtil.getInstance().add(mImglist.get(mPosition));
                        }
                        finish();
                    }
                });
                break;
            case R.id.bt_del:
                LayoutDialogUtil.showSureDialog(BrowseImgListActivity.this, true, "温馨提示", "您是否要删除该图片？\n提示：长按删除按钮可直接删除，不再提示", true, true, "取消", "确定删除", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if(isSure){
                            // A confirmed answer runs the same delPosition that the long press
                            // calls.
                            delPosition();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Sends the image at path through the system share chooser; an empty path only shows an error
     * toast.
     */
    private void share(String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtil.err("分享失败！");
        } else {
            Uri uri = Uri.fromFile(new File(path));
            // From Android N on, file URIs can't be handed to other apps, so a FileProvider
            // content URI under the authority package name plus .fileprovider replaces it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(MyApp.getContext(),
                        MyApp.getContext().getPackageName() + ".fileprovider", new File(path));
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            // Both the inner intent and the chooser carry FLAG_ACTIVITY_NEW_TASK because they are
            // started from the application context, not from an activity.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent = Intent.createChooser(shareIntent, "分享到");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(shareIntent);
        }
    }

    /**
     * Pages come straight from mFragmentArrayList, so after that list changes a new adapter is
     * set. A page's id is its record's, so the new adapter does not show a removed page again, and
     * a page the system rebuilt after a rotation is found again.
     */
    class MyPagerAdpater extends FragmentPagerAdapter {

        public MyPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentArrayList.size();
        }

        @Override
        public long getItemId(int position) {
            return mImglist.get(position).getHistoryID().hashCode();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
