/*
 * Shows a screen with a back button, a settings button and a list whose rows pair a drawable with
 * a 1-based ordinal label. onCreate inflates the layout and binds the views through initView.
 * onResume then calls showListView, which rebuilds the shared mImgList of drawable resource ids
 * and installs a new inner adapter that reads that list. Back finishes the screen; settings starts
 * another instance of this same activity.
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

public class yyfloatrecordYYUserActivity002 extends Activity implements View.OnClickListener {

    private ImageView mIdBack;
    private ListView mIdListview;
    /**
     * Drawable resource ids in row order; replaced on each resume and read by the adapter for both
     * the row count and each row's image.
     */
    private List<Integer> mImgList;
    private ImageView mIdSetting;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yyfloatrecord_yy_user_002);
        // Must follow setContentView, since the lookups in initView search the layout inflated
        // there; showListView later relies on mIdListview being bound here.
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the list and adapter are rebuilt each time
        // the screen resumes.
        showListView();
    }

    private void showListView() {

        // A new list is made on each call, so repeated resumes never append duplicates; this pass
        // adds 49 ids.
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

        // The icon numbers jump here and below, so the row number no longer matches the drawable
        // name: index 25, labelled 第26个, shows icon145.
        mImgList.add(R.drawable.yyfloatrecord_icon145);
        mImgList.add(R.drawable.yyfloatrecord_icon146);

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

        mImgList.add(R.drawable.yyfloatrecord_icon197);
        mImgList.add(R.drawable.yyfloatrecord_icon198);
        mImgList.add(R.drawable.yyfloatrecord_icon199);
        mImgList.add(R.drawable.yyfloatrecord_icon200);


        // Set only after the list is complete, because getCount and getView read mImgList as soon
        // as the ListView asks for rows.
        mIdListview.setAdapter(new yyfloatrecordAdater002());
    }

    private void initView() {
        mIdBack = findViewById(R.id.id_back);
        mIdSetting = findViewById(R.id.id_setting);
        mIdListview = findViewById(R.id.id_listview);
        mIdBack.setOnClickListener(this);
        mIdSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_setting:
                // Pushes a new copy of this same activity on top of the current one.
                startActivity(new Intent(yyfloatrecordYYUserActivity002.this,yyfloatrecordYYUserActivity002.class));
                break;

        }
    }
    /**
     * Holds no data of its own and reads the outer mImgList, so getItem and getItemId return fixed
     * values and rows depend only on position.
     */
    private class yyfloatrecordAdater002 extends BaseAdapter {

        @Override
        public int getCount() {
            return mImgList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not used.
            View view = View.inflate(yyfloatrecordYYUserActivity002.this, R.layout.item_yyfloatrecord_user_002, null);
            TextView tvName = view.findViewById(R.id.tv_name);
            ImageView imgView = view.findViewById(R.id.id_img);
            imgView.setImageResource(mImgList.get(position));
            // Label is 1-based: position 0 shows 第1个 and the last of the 49 rows shows 第49个.
            tvName.setText("第" + (position + 1) + "个");
            return view;
        }
    }
}
