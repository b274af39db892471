/*
 * Shows a fixed list of 100 drawable icons, yyfloatrecord_icon101 through yyfloatrecord_icon200,
 * with each row labelled by its 1-based position. Each time the activity resumes, showListView
 * fills mImgList with the resource IDs and sets a new adapter. The inner adapter reads mImgList
 * directly for its count and its rows. The back button finishes the activity, and the setting
 * button opens yyfloatrecordYYUserActivity002.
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

public class yyfloatrecordYYUserActivity001 extends Activity implements View.OnClickListener {
    private ListView mIdListview;
    /**
     * Drawable resource IDs in display order: index 0 is yyfloatrecord_icon101 and index 99 is
     * yyfloatrecord_icon200.
     */
    private List<Integer> mImgList;
    /**
     * Both buttons send their clicks to onClick in this activity.
     */
    private ImageView mIdBack,mIdSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yyfloatrecord_yy_user_001);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list and the adapter each time the activity comes to the front, including
        // on return from yyfloatrecordYYUserActivity002.
        showListView();
    }
    private void showListView() {
        // Each call starts a fresh list; appending to the old one would show every icon twice
        // after a second resume.
        mImgList=new ArrayList<>();
        // Insertion order is display order, so this entry becomes row 0 and is labelled as the
        // first.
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
        // This is the last of the 100 entries, so getCount returns 100 and the final row is
        // labelled as the hundredth.
        mImgList.add(R.drawable.yyfloatrecord_icon200);
        // The adapter is set only after the list is complete, because it reads mImgList for its
        // count and rows.
        mIdListview.setAdapter(new yyfloatrecordAdater001());
    }

    private void initView() {
        mIdBack = findViewById(R.id.id_back);
        mIdSetting = findViewById(R.id.id_setting);
        mIdListview = findViewById(R.id.id_listview);
        mIdBack.setOnClickListener(this);
        mIdSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view ID; a click from any other view falls through and does nothing.
        switch (view.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_setting:
                // Opens the next screen on top. This activity stays in the back stack and reloads
                // its list in onResume when the user returns.
                startActivity(new Intent(yyfloatrecordYYUserActivity001.this, yyfloatrecordYYUserActivity002.class));
                break;
        }
    }
    /**
     * As an inner class, the adapter reads the activity's current mImgList field rather than
     * keeping its own copy.
     */
    private class yyfloatrecordAdater001 extends BaseAdapter {
        @Override
        public int getCount() {
            // The field is read at call time, so once showListView has replaced the list, the
            // count comes from the new list.
            return mImgList.size();
        }

        @Override
        public Object getItem(int i) {
            // Rows are built from mImgList by position, so getItem and getItemId do not supply row
            // data.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated for each position, and the recycled view passed in is ignored.
            View convertView = View.inflate(yyfloatrecordYYUserActivity001.this, R.layout.item_yyfloatrecord_user_001, null);
            TextView tvName = convertView.findViewById(R.id.tv_name);
            ImageView idImg = convertView.findViewById(R.id.id_img);
            // The stored int is a drawable resource ID, so setImageResource can use it directly.
            idImg.setImageResource(mImgList.get(i));
            // Labels are 1-based: position 0 shows 第1个 and position 99 shows 第100个.
            tvName.setText("第"+ (i + 1)+"个");
            return convertView;
        }
    }
}
