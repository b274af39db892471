/*
 * Lists 40 drawables, icon161 through icon200 in order, one per row with a 1-based ordinal label,
 * under a back button and a settings button. onCreate binds the views through initView. Each
 * onResume has showListView rebuild mImgList and attach a new inner adapter that reads it. Back
 * finishes this screen; settings opens yyfloatrecordYYUserActivity002.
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

public class yyfloatrecordYYUserActivity003 extends Activity implements View.OnClickListener {

    private ImageView mIdBack;
    private ListView mIdListview;
    /**
     * Drawable ids in row order; reassigned on each resume and read by the adapter for its count
     * and images.
     */
    private List<Integer> mImgList;
    private ImageView mIdSetting;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yyfloatrecord_yy_user_003);
        // Has to come after setContentView, since initView looks the views up in the inflated
        // layout; onResume needs mIdListview set here.
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, returning from the settings screen rebuilds the list
        // and adapter.
        showListView();
    }

    private void showListView() {

        // Fresh list on each call, so resuming never doubles the entries; row n shows icon(160 +
        // n), e.g. row 1 shows icon161 and row 40 shows icon200.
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



        // Attached last so that getCount and getView see the complete 40-entry list when the
        // ListView first queries them.
        mIdListview.setAdapter(new yyfloatrecordAdater003());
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
                // Opens yyfloatrecordYYUserActivity002 on top of this screen; back there returns
                // here and triggers onResume again.
                startActivity(new Intent(yyfloatrecordYYUserActivity003.this,yyfloatrecordYYUserActivity002.class));
                break;

        }
    }
    /**
     * Backed by the outer mImgList; getItem and getItemId return fixed values, so rows are built
     * from position alone.
     */
    private class yyfloatrecordAdater003 extends BaseAdapter {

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
            // Each call inflates a new row from the item layout; convertView is not reused.
            View view = View.inflate(yyfloatrecordYYUserActivity003.this, R.layout.item_yyfloatrecord_user_003, null);
            TextView tvName = view.findViewById(R.id.tv_name);
            ImageView imgView = view.findViewById(R.id.id_img);
            imgView.setImageResource(mImgList.get(position));
            // Label counts from 1: position 39 gives 第40个.
            tvName.setText("第" + (position + 1) + "个");
            return view;
        }
    }
}
