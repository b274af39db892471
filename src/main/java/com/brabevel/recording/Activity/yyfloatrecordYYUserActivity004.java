/*
 * Lists 14 drawables, icon161 through icon174, one per row with a 1-based ordinal label. onCreate
 * binds the back button, settings button and list through initView. Each onResume rebuilds
 * mImgList in showListView and attaches a new inner adapter that reads it. Back finishes; settings
 * opens yyfloatrecordYYUserActivity002.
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

public class yyfloatrecordYYUserActivity004 extends Activity implements View.OnClickListener {

    private ImageView mIdBack;
    private ListView mIdListview;
    private List<Integer> mImgList;
    private ImageView mIdSetting;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yyfloatrecord_yy_user_004);
        // Follows setContentView because initView finds its views in that layout; onResume depends
        // on mIdListview being bound.
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the list is rebuilt whenever the screen comes back into view.
        showListView();
    }

    private void showListView() {

        // A new list each call keeps resumes from appending duplicates; it ends with 14 ids.
        mImgList = new ArrayList<>();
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


        // Attached after the list is filled, as the adapter reads mImgList for its count and
        // images.
        mIdListview.setAdapter(new yyfloatrecordAdater004());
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
                // Opens yyfloatrecordYYUserActivity002 over this screen.
                startActivity(new Intent(yyfloatrecordYYUserActivity004.this,yyfloatrecordYYUserActivity002.class));
                break;

        }
    }
    /**
     * Reads the outer mImgList; getItem and getItemId give fixed values, so rows come from
     * position alone.
     */
    private class yyfloatrecordAdater004 extends BaseAdapter {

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
            // Inflates a new row each call without reusing convertView.
            View view = View.inflate(yyfloatrecordYYUserActivity004.this, R.layout.item_yyfloatrecord_user_004, null);
            TextView tvName = view.findViewById(R.id.tv_name);
            ImageView imgView = view.findViewById(R.id.id_img);
            imgView.setImageResource(mImgList.get(position));
            // 1-based: position 13 shows 第14个.
            tvName.setText("第" + (position + 1) + "个");
            return view;
        }
    }
}
