/*
 * Shows a scrolling list of 100 drawable images, each row labelled with its one-based position,
 * under a header with back and settings buttons. onCreate inflates the layout and binds the views
 * through initView. onResume rebuilds the shared mImgList and installs a new adapter each time the
 * screen returns to the foreground. The inner adapter reads that same field to size the list and
 * fill each row. The back button closes the screen and the settings button opens
 * yyfrecordBaseSetActivity002.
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
 * Handles its own button clicks by registering itself as the listener in initView, so onClick must
 * tell the two buttons apart by view ID.
 */
public class yyfrecordBaseSetActivity005 extends Activity implements View.OnClickListener {

    private ImageView mIdBack;
    private ImageView mIdSetting;
    private ListView mIdListview;
    /**
     * Drawable resource IDs shared with the inner adapter, where row i shows mImgList.get(i); it
     * stays null until the first onResume fills it.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yyfrecord_yy_user_005);
        // Must follow setContentView, because findViewById searches the layout just inflated;
        // called earlier, the lookups would return null and setting the listeners would throw.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here rather than in onCreate means a new list and a new adapter are created
        // on every resume, including the return from the settings screen.
        showListView();
    }

    /**
     * Fills the list in fixed order icon101 through icon200, 100 entries, so position 0 shows
     * icon101 and position 99 shows icon200, then binds the adapter.
     */
    private void showListView() {
        mImgList = new ArrayList<>();
        mImgList.add(R.drawable.yyfrecord_icon101);
        mImgList.add(R.drawable.yyfrecord_icon102);
        mImgList.add(R.drawable.yyfrecord_icon103);
        mImgList.add(R.drawable.yyfrecord_icon104);
        mImgList.add(R.drawable.yyfrecord_icon105);
        mImgList.add(R.drawable.yyfrecord_icon106);
        mImgList.add(R.drawable.yyfrecord_icon107);
        mImgList.add(R.drawable.yyfrecord_icon108);
        mImgList.add(R.drawable.yyfrecord_icon109);
        mImgList.add(R.drawable.yyfrecord_icon110);
        mImgList.add(R.drawable.yyfrecord_icon111);
        mImgList.add(R.drawable.yyfrecord_icon112);
        mImgList.add(R.drawable.yyfrecord_icon113);
        mImgList.add(R.drawable.yyfrecord_icon114);
        mImgList.add(R.drawable.yyfrecord_icon115);
        mImgList.add(R.drawable.yyfrecord_icon116);
        mImgList.add(R.drawable.yyfrecord_icon117);
        mImgList.add(R.drawable.yyfrecord_icon118);
        mImgList.add(R.drawable.yyfrecord_icon119);
        mImgList.add(R.drawable.yyfrecord_icon120);
        mImgList.add(R.drawable.yyfrecord_icon121);
        mImgList.add(R.drawable.yyfrecord_icon122);
        mImgList.add(R.drawable.yyfrecord_icon123);
        mImgList.add(R.drawable.yyfrecord_icon124);
        mImgList.add(R.drawable.yyfrecord_icon125);
        mImgList.add(R.drawable.yyfrecord_icon126);
        mImgList.add(R.drawable.yyfrecord_icon127);
        mImgList.add(R.drawable.yyfrecord_icon128);
        mImgList.add(R.drawable.yyfrecord_icon129);
        mImgList.add(R.drawable.yyfrecord_icon130);
        mImgList.add(R.drawable.yyfrecord_icon131);
        mImgList.add(R.drawable.yyfrecord_icon132);
        mImgList.add(R.drawable.yyfrecord_icon133);
        mImgList.add(R.drawable.yyfrecord_icon134);
        mImgList.add(R.drawable.yyfrecord_icon135);
        mImgList.add(R.drawable.yyfrecord_icon136);
        mImgList.add(R.drawable.yyfrecord_icon137);
        mImgList.add(R.drawable.yyfrecord_icon138);
        mImgList.add(R.drawable.yyfrecord_icon139);
        mImgList.add(R.drawable.yyfrecord_icon140);
        mImgList.add(R.drawable.yyfrecord_icon141);
        mImgList.add(R.drawable.yyfrecord_icon142);
        mImgList.add(R.drawable.yyfrecord_icon143);
        mImgList.add(R.drawable.yyfrecord_icon144);
        mImgList.add(R.drawable.yyfrecord_icon145);
        mImgList.add(R.drawable.yyfrecord_icon146);
        mImgList.add(R.drawable.yyfrecord_icon147);
        mImgList.add(R.drawable.yyfrecord_icon148);
        mImgList.add(R.drawable.yyfrecord_icon149);
        mImgList.add(R.drawable.yyfrecord_icon150);
        mImgList.add(R.drawable.yyfrecord_icon151);
        mImgList.add(R.drawable.yyfrecord_icon152);
        mImgList.add(R.drawable.yyfrecord_icon153);
        mImgList.add(R.drawable.yyfrecord_icon154);
        mImgList.add(R.drawable.yyfrecord_icon155);
        mImgList.add(R.drawable.yyfrecord_icon156);
        mImgList.add(R.drawable.yyfrecord_icon157);
        mImgList.add(R.drawable.yyfrecord_icon158);
        mImgList.add(R.drawable.yyfrecord_icon159);
        mImgList.add(R.drawable.yyfrecord_icon160);
        mImgList.add(R.drawable.yyfrecord_icon161);
        mImgList.add(R.drawable.yyfrecord_icon162);
        mImgList.add(R.drawable.yyfrecord_icon163);
        mImgList.add(R.drawable.yyfrecord_icon164);
        mImgList.add(R.drawable.yyfrecord_icon165);
        mImgList.add(R.drawable.yyfrecord_icon166);
        mImgList.add(R.drawable.yyfrecord_icon167);
        mImgList.add(R.drawable.yyfrecord_icon168);
        mImgList.add(R.drawable.yyfrecord_icon169);
        mImgList.add(R.drawable.yyfrecord_icon170);
        mImgList.add(R.drawable.yyfrecord_icon171);
        mImgList.add(R.drawable.yyfrecord_icon172);
        mImgList.add(R.drawable.yyfrecord_icon173);
        mImgList.add(R.drawable.yyfrecord_icon174);
        mImgList.add(R.drawable.yyfrecord_icon175);
        mImgList.add(R.drawable.yyfrecord_icon176);
        mImgList.add(R.drawable.yyfrecord_icon177);
        mImgList.add(R.drawable.yyfrecord_icon178);
        mImgList.add(R.drawable.yyfrecord_icon179);
        mImgList.add(R.drawable.yyfrecord_icon180);
        mImgList.add(R.drawable.yyfrecord_icon181);
        mImgList.add(R.drawable.yyfrecord_icon182);
        mImgList.add(R.drawable.yyfrecord_icon183);
        mImgList.add(R.drawable.yyfrecord_icon184);
        mImgList.add(R.drawable.yyfrecord_icon185);
        mImgList.add(R.drawable.yyfrecord_icon186);
        mImgList.add(R.drawable.yyfrecord_icon187);
        mImgList.add(R.drawable.yyfrecord_icon188);
        mImgList.add(R.drawable.yyfrecord_icon189);
        mImgList.add(R.drawable.yyfrecord_icon190);
        mImgList.add(R.drawable.yyfrecord_icon191);
        mImgList.add(R.drawable.yyfrecord_icon192);
        mImgList.add(R.drawable.yyfrecord_icon193);
        mImgList.add(R.drawable.yyfrecord_icon194);
        mImgList.add(R.drawable.yyfrecord_icon195);
        mImgList.add(R.drawable.yyfrecord_icon196);
        mImgList.add(R.drawable.yyfrecord_icon197);
        mImgList.add(R.drawable.yyfrecord_icon198);
        mImgList.add(R.drawable.yyfrecord_icon199);
        mImgList.add(R.drawable.yyfrecord_icon200);
        // The adapter is attached only after the list is complete, so its first getCount call
        // already sees all 100 entries.
        mIdListview.setAdapter(new yyfrecordAdater005());
    }

    /**
     * Binds the header buttons and the list from the inflated layout; only the two buttons get
     * click listeners, and the list rows have none.
     */
    private void initView() {
        mIdBack = findViewById(R.id.id_back);
        mIdSetting = findViewById(R.id.id_setting);
        mIdListview = findViewById(R.id.id_listview);
        mIdBack.setOnClickListener(this);
        mIdSetting.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view's ID; a click from any other view falls through both branches
     * and does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_back) {
            // Closes this screen and returns to whatever activity started it.
            finish();
        } else if (id == R.id.id_setting) {
            // The settings screen opens on top of this one, which stays in the back stack, so
            // pressing back there brings this screen through onResume again.
            startActivity(new Intent(this, yyfrecordBaseSetActivity002.class));
        }
    }

    /**
     * Keeps no state of its own and reads the outer activity's mImgList, so the row count always
     * matches the list built in showListView.
     */
    private class yyfrecordAdater005 extends BaseAdapter {
        @Override
        public int getCount() {
            // Returns 100 after showListView has run.
            return mImgList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Inflates a fresh item_yyfrecord_user_005 row for position i and fills its label and
         * image from mImgList.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = View.inflate(yyfrecordBaseSetActivity005.this,
                    R.layout.item_yyfrecord_user_005, null);
            // Despite its name, mId_img is the text label, while mId_helpImg holds the image.
            TextView mId_img = v.findViewById(R.id.tv_name);
            ImageView mId_helpImg = v.findViewById(R.id.id_img);
            mId_helpImg.setImageResource(mImgList.get(i));
            // Labels rows from one rather than zero: position 0 reads "第1个" and position 99 reads
            // "第100个".
            mId_img.setText("第" + (i + 1) + "个");
            return v;
        }
    }
}
