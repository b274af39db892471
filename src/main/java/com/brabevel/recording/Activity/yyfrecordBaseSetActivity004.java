/*
 * Lists 14 numbered drawable icons, with a back button that finishes the activity and a settings
 * button that opens yyfrecordBaseSetActivity002. onCreate binds the views and click handlers. Each
 * onResume rebuilds mImgList and attaches a new adapter that reads the field from the enclosing
 * activity.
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

public class yyfrecordBaseSetActivity004 extends Activity implements View.OnClickListener {

    private ImageView mIdBack;
    private ImageView mIdSetting;
    private ListView mIdListview;
    /**
     * Resource ids shown in the rows. It is null until onResume first fills it.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yyfrecord_yy_user_004);
        // This must run before onResume, because showListView needs mIdListview already bound.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        showListView();
    }

    private void showListView() {
        // A new list on each resume keeps the count at 14 instead of accumulating entries.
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

        // Rows are drawn from mImgList at the time the ListView asks for them.
        mIdListview.setAdapter(new yyfrecordAdater004());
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
                this.finish();
                break;
            case R.id.id_setting:
                // Settings opens yyfrecordBaseSetActivity002, the 49-icon screen.
                Intent intent = new Intent(this, yyfrecordBaseSetActivity002.class);
                startActivity(intent);
                break;
        }
    }

    //自定义适配器
    private class yyfrecordAdater004 extends BaseAdapter {

        @Override
        public int getCount() {
            // Row count equals mImgList size, 14 here.
            return mImgList.size();
        }

        @Override
        public Object getItem(int position) {
            // Item and id lookups give null and 0 for every row.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is inflated anew and convertView is ignored.
            View view = View.inflate(yyfrecordBaseSetActivity004.this, R.layout.item_yyfrecord_user_004, null);
            TextView tv_num = view.findViewById(R.id.tv_name);
            ImageView id_img = view.findViewById(R.id.id_img);
            id_img.setImageResource(mImgList.get(position));
            // One-based label, so position 13 shows "第14个".
            tv_num.setText("第" + (position + 1) + "个");
            return view;
        }
    }
}
