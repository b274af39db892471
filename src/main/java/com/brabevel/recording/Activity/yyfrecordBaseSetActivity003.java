/*
 * Shows 40 numbered drawable icons in a ListView, with a back button that finishes the activity
 * and a settings button that opens yyfrecordBaseSetActivity002. onCreate binds the views and click
 * listeners. onResume rebuilds mImgList and sets a new adapter, whose methods read that field from
 * the enclosing activity on each call.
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

public class yyfrecordBaseSetActivity003 extends Activity implements View.OnClickListener {

    private ImageView mIdBack;
    private ImageView mIdSetting;
    private ListView mIdListview;
    /**
     * Resource ids for the rows. It is null before the first onResume and is swapped for a new
     * list on each resume.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yyfrecord_yy_user_003);
        // Binding the ListView here is required before showListView dereferences it; onCreate is
        // guaranteed to run before onResume.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt and the adapter replaced every time the activity comes back to the
        // foreground.
        showListView();
    }

    private void showListView() {
        // Allocating a new list on each call keeps the row count at exactly 40 rather than growing
        // by 40 on every resume.
        mImgList = new ArrayList<>();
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

        // The adapter keeps no copy of the data; it reads mImgList through the outer instance.
        mIdListview.setAdapter(new yyfrecordAdater003());
    }

    private void initView() {
        mIdBack = findViewById(R.id.id_back);
        mIdSetting = findViewById(R.id.id_setting);
        mIdListview = findViewById(R.id.id_listview);
        mIdBack.setOnClickListener(this);
        // Both buttons route to onClick, which tells them apart by view id.
        mIdSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                this.finish();
                break;
            case R.id.id_setting:
                // Settings leads to yyfrecordBaseSetActivity002, a screen with a 49-icon list, not
                // to another copy of this one.
                Intent intent = new Intent(this, yyfrecordBaseSetActivity002.class);
                startActivity(intent);
                break;
        }
    }

    //自定义适配器
    private class yyfrecordAdater003 extends BaseAdapter {

        @Override
        public int getCount() {
            // The count tracks mImgList, so it is 40 here.
            return mImgList.size();
        }

        @Override
        public Object getItem(int position) {
            // Item lookups return null and every id is 0, so nothing can identify a row through
            // these methods.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new item view and ignores convertView.
            View view = View.inflate(yyfrecordBaseSetActivity003.this, R.layout.item_yyfrecord_user_003, null);
            TextView tv_num = view.findViewById(R.id.tv_name);
            ImageView id_img = view.findViewById(R.id.id_img);

            id_img.setImageResource(mImgList.get(position));
            // The label is position plus one, so the last row, position 39, reads "第40个".
            tv_num.setText("第" + (position + 1) + "个");

            return view;
        }
    }
}
