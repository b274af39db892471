/*
 * Shows a scrolling list of 100 rows, each pairing one drawable from yyfloatrecord_icon101 through
 * yyfloatrecord_icon200 with a numbered label, above a header with back and settings buttons.
 * onCreate inflates the layout and looks up the views once. Each onResume then rebuilds the shared
 * drawable list and attaches a fresh inner adapter, which reads that list for its row count and
 * each row's image. showListView relies on the list view found in onCreate, and the lifecycle
 * always runs onCreate before the first onResume.
 */
package com.brabevel.recording.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.recording.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the click listener for both header buttons, so a single onClick tells
 * them apart by view id.
 */
public class yyfloatrecordYYUserActivity005 extends Activity  implements View.OnClickListener {

    /**
     * These three views are looked up once in initView and kept for the activity's lifetime.
     */
    private ImageView mIdBack;
    private ImageView mIdSetting;
    private ListView mIdListview;
    /**
     * Drawable resource ids in row order, where index i supplies row i. It is null until the first
     * onResume and is replaced by a new list on every resume.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yyfloatrecord_yy_user_005);
        initView();
    }

    /**
     * Runs after onCreate and again whenever the activity comes back to the front, for example on
     * returning from the settings screen, so the list and adapter are rebuilt each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        showListView();
    }

    /**
     * Fills the list in ascending order from 101 to 200 inclusive, which gives 100 entries, and
     * only then sets the adapter, because the adapter's getCount reads mImgList.size() directly.
     */
    private void showListView() {
        mImgList = new ArrayList<>();
        mImgList.add(R.drawable.yyfloatrecord_icon101);
        mImgList.add(R.drawable.yyfloatrecord_icon102);
        mImgList.add(R.drawable.yyfloatrecord_icon103);
        mImgList.add(R.drawable.yyfloatrecord_icon104);
        mImgList.add(R.drawable.yyfloatrecord_icon105);
        mImgList.add(R.drawable.yyfloatrecord_icon106);
        mImgList.add(R.drawable.yyfloatrecord_icon107);
        mImgList.add(R.drawable.yyfloatrecord_icon108);
        mImgList.add(R.drawable.yyfloatrecord_icon109);
        mImgList.add(R.drawable.yyfloatrecord_icon110);
        mImgList.add(R.drawable.yyfloatrecord_icon111);
        mImgList.add(R.drawable.yyfloatrecord_icon112);
        mImgList.add(R.drawable.yyfloatrecord_icon113);
        mImgList.add(R.drawable.yyfloatrecord_icon114);
        mImgList.add(R.drawable.yyfloatrecord_icon115);
        mImgList.add(R.drawable.yyfloatrecord_icon116);
        mImgList.add(R.drawable.yyfloatrecord_icon117);
        mImgList.add(R.drawable.yyfloatrecord_icon118);
        mImgList.add(R.drawable.yyfloatrecord_icon119);
        mImgList.add(R.drawable.yyfloatrecord_icon120);
        mImgList.add(R.drawable.yyfloatrecord_icon121);
        mImgList.add(R.drawable.yyfloatrecord_icon122);
        mImgList.add(R.drawable.yyfloatrecord_icon123);
        mImgList.add(R.drawable.yyfloatrecord_icon124);
        mImgList.add(R.drawable.yyfloatrecord_icon125);
        mImgList.add(R.drawable.yyfloatrecord_icon126);
        mImgList.add(R.drawable.yyfloatrecord_icon127);
        mImgList.add(R.drawable.yyfloatrecord_icon128);
        mImgList.add(R.drawable.yyfloatrecord_icon129);
        mImgList.add(R.drawable.yyfloatrecord_icon130);
        mImgList.add(R.drawable.yyfloatrecord_icon131);
        mImgList.add(R.drawable.yyfloatrecord_icon132);
        mImgList.add(R.drawable.yyfloatrecord_icon133);
        mImgList.add(R.drawable.yyfloatrecord_icon134);
        mImgList.add(R.drawable.yyfloatrecord_icon135);
        mImgList.add(R.drawable.yyfloatrecord_icon136);
        mImgList.add(R.drawable.yyfloatrecord_icon137);
        mImgList.add(R.drawable.yyfloatrecord_icon138);
        mImgList.add(R.drawable.yyfloatrecord_icon139);
        mImgList.add(R.drawable.yyfloatrecord_icon140);
        mImgList.add(R.drawable.yyfloatrecord_icon141);
        mImgList.add(R.drawable.yyfloatrecord_icon142);
        mImgList.add(R.drawable.yyfloatrecord_icon143);
        mImgList.add(R.drawable.yyfloatrecord_icon144);
        mImgList.add(R.drawable.yyfloatrecord_icon145);
        mImgList.add(R.drawable.yyfloatrecord_icon146);
        mImgList.add(R.drawable.yyfloatrecord_icon147);
        mImgList.add(R.drawable.yyfloatrecord_icon148);
        mImgList.add(R.drawable.yyfloatrecord_icon149);
        mImgList.add(R.drawable.yyfloatrecord_icon150);
        mImgList.add(R.drawable.yyfloatrecord_icon151);
        mImgList.add(R.drawable.yyfloatrecord_icon152);
        mImgList.add(R.drawable.yyfloatrecord_icon153);
        mImgList.add(R.drawable.yyfloatrecord_icon154);
        mImgList.add(R.drawable.yyfloatrecord_icon155);
        mImgList.add(R.drawable.yyfloatrecord_icon156);
        mImgList.add(R.drawable.yyfloatrecord_icon157);
        mImgList.add(R.drawable.yyfloatrecord_icon158);
        mImgList.add(R.drawable.yyfloatrecord_icon159);
        mImgList.add(R.drawable.yyfloatrecord_icon160);

        mImgList.add(R.drawable.yyfloatrecord_icon161);
        mImgList.add(R.drawable.yyfloatrecord_icon162);
        mImgList.add(R.drawable.yyfloatrecord_icon163);
        mImgList.add(R.drawable.yyfloatrecord_icon164);
        mImgList.add(R.drawable.yyfloatrecord_icon165);
        mImgList.add(R.drawable.yyfloatrecord_icon166);
        mImgList.add(R.drawable.yyfloatrecord_icon167);
        mImgList.add(R.drawable.yyfloatrecord_icon168);
        mImgList.add(R.drawable.yyfloatrecord_icon169);
        mImgList.add(R.drawable.yyfloatrecord_icon170);
        mImgList.add(R.drawable.yyfloatrecord_icon171);
        mImgList.add(R.drawable.yyfloatrecord_icon172);
        mImgList.add(R.drawable.yyfloatrecord_icon173);
        mImgList.add(R.drawable.yyfloatrecord_icon174);
        mImgList.add(R.drawable.yyfloatrecord_icon175);
        mImgList.add(R.drawable.yyfloatrecord_icon176);
        mImgList.add(R.drawable.yyfloatrecord_icon177);
        mImgList.add(R.drawable.yyfloatrecord_icon178);
        mImgList.add(R.drawable.yyfloatrecord_icon179);
        mImgList.add(R.drawable.yyfloatrecord_icon180);
        mImgList.add(R.drawable.yyfloatrecord_icon181);
        mImgList.add(R.drawable.yyfloatrecord_icon182);
        mImgList.add(R.drawable.yyfloatrecord_icon183);
        mImgList.add(R.drawable.yyfloatrecord_icon184);
        mImgList.add(R.drawable.yyfloatrecord_icon185);
        mImgList.add(R.drawable.yyfloatrecord_icon186);
        mImgList.add(R.drawable.yyfloatrecord_icon187);
        mImgList.add(R.drawable.yyfloatrecord_icon188);
        mImgList.add(R.drawable.yyfloatrecord_icon189);
        mImgList.add(R.drawable.yyfloatrecord_icon190);
        mImgList.add(R.drawable.yyfloatrecord_icon191);
        mImgList.add(R.drawable.yyfloatrecord_icon192);
        mImgList.add(R.drawable.yyfloatrecord_icon193);
        mImgList.add(R.drawable.yyfloatrecord_icon194);
        mImgList.add(R.drawable.yyfloatrecord_icon195);
        mImgList.add(R.drawable.yyfloatrecord_icon196);
        mImgList.add(R.drawable.yyfloatrecord_icon197);
        mImgList.add(R.drawable.yyfloatrecord_icon198);
        mImgList.add(R.drawable.yyfloatrecord_icon199);
        mImgList.add(R.drawable.yyfloatrecord_icon200);
        // A new adapter instance replaces any earlier one; it keeps no data of its own and reads
        // mImgList through the enclosing activity.
        mIdListview.setAdapter(new yyfloatrecordAdater005());
    }

    /**
     * Must run after setContentView, because findViewById searches the layout inflated there;
     * without it the list view field stays null and showListView would fail on setAdapter.
     */
    private void initView() {
        mIdBack = findViewById(R.id.id_back);
        mIdSetting = findViewById(R.id.id_setting);
        mIdListview = findViewById(R.id.id_listview);
        mIdBack.setOnClickListener(this);
        mIdSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two header ids are handled; a click from any other view id matches no case and
        // does nothing.
        switch (v.getId()){
            case R.id.id_back:
                // Closes this screen and returns to whatever activity started it.
                finish();
                break;
            case R.id.id_setting:
                // Opens yyfloatrecordYYUserActivity002 on top without finishing this one, so
                // coming back here triggers onResume and a rebuilt list.
                startActivity(new Intent(this, yyfloatrecordYYUserActivity002.class));
                break;
        }
    }

    /**
     * A non-static inner class, so it can read the outer mImgList and use the activity as the
     * context for inflating rows.
     */
    private class yyfloatrecordAdater005 extends BaseAdapter{

        @Override
        public int getCount() {
            // The row count is the list size, which is 100 after showListView has run.
            return mImgList.size();
        }

        /**
         * getItem yields null for every position and getItemId yields 0 for every position, and
         * getView builds rows from mImgList alone.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, and the passed-in view is not reused.
            view = View.inflate(yyfloatrecordYYUserActivity005.this,R.layout.item_yyfloatrecord_user_005,null);
            TextView mTvName = view.findViewById(R.id.tv_name);
            ImageView mIvImg = view.findViewById(R.id.id_img);
            // i is 0-based and stays below getCount, so i=0 shows yyfloatrecord_icon101 and i=99
            // shows yyfloatrecord_icon200.
            mIvImg.setImageResource(mImgList.get(i));
            // The label is 1-based: i=0 produces "第1个" and i=99 produces "第100个".
            int position = i + 1;
            mTvName.setText("第"+position+"个");
            return view;
        }
    }
}
