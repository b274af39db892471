/*
 * Shows a fixed list of 49 drawable icons, each row numbered, with a back button that closes the
 * screen and a settings button that opens this same activity again. onCreate inflates the layout
 * and wires the buttons through initView. onResume then builds the icon list and attaches a fresh
 * inner adapter to the ListView. The adapter reads the activity's mImgList field on every call, so
 * the list and the adapter share that one piece of state.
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

public class yyfrecordBaseSetActivity002 extends Activity implements View.OnClickListener {

    private ImageView mIdBack;
    private ImageView mIdSetting;
    private ListView mIdListview;
    /**
     * Drawable resource ids in display order. It stays null until the first onResume, and each
     * resume replaces it with a new list.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yyfrecord_yy_user_002);

        // This must come before showListView, which uses mIdListview. The activity lifecycle
        // always runs onCreate before onResume, so the view is bound by then.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list and adapter are rebuilt every time the screen becomes visible, including when
        // the user returns from an activity started by the settings button.
        showListView();
    }

    private void showListView() {
        // Starting from a new list rather than appending keeps the size at 49 however many times
        // onResume runs.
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
        mImgList.add(R.drawable.yyfrecord_icon145);
        mImgList.add(R.drawable.yyfrecord_icon146);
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

        mImgList.add(R.drawable.yyfrecord_icon197);
        mImgList.add(R.drawable.yyfrecord_icon198);

        mImgList.add(R.drawable.yyfrecord_icon199);
        mImgList.add(R.drawable.yyfrecord_icon200);


        // A new adapter replaces any earlier one. Rows are drawn from whatever mImgList holds when
        // the ListView asks for them.
        mIdListview.setAdapter(new yyfrecordAdater002());
    }

    private void initView() {
        mIdBack = findViewById(R.id.id_back);
        mIdSetting = findViewById(R.id.id_setting);
        mIdListview = findViewById(R.id.id_listview);

        // Both buttons use this activity as their listener, so every tap goes through onClick and
        // is told apart by view id.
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
                // The target is yyfrecordBaseSetActivity002, the class this code is in, so the
                // settings button opens another copy of this same screen.
                Intent intent = new Intent(this, yyfrecordBaseSetActivity002.class);
                startActivity(intent);
                break;
        }
    }

    //自定义适配器
    private class yyfrecordAdater002 extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count follows mImgList directly, so it is 49 here.
            return mImgList.size();
        }

        @Override
        public Object getItem(int position) {
            // No item object or id is provided: callers get null and 0 for every position, so
            // anything keyed on those values can't tell rows apart.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused. The null root
            // means the item layout is inflated without parent layout params.
            View view = View.inflate(yyfrecordBaseSetActivity002.this, R.layout.item_yyfrecord_user_002, null);
            TextView tv_num = view.findViewById(R.id.tv_name);
            ImageView id_img = view.findViewById(R.id.id_img);
            id_img.setImageResource(mImgList.get(position));

            // The label is the one-based position inside a fixed template, so position 0 shows
            // "第1个" and position 48 shows "第49个".
            tv_num.setText("第" + (position + 1) + "个");

            return view;
        }
    }
}
