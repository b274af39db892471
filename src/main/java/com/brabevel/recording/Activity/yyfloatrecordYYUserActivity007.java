/*
 * Shows a screen with a list that has one row per drawable image. It also has a back button that
 * closes the screen and a settings button that opens yyfloatrecordYYUserActivity002. onCreate
 * inflates the layout and wires the views through initView. onResume then fills mImgList with 100
 * drawable ids and attaches a new inner adapter to the list. The adapter reads mImgList directly
 * from the enclosing activity, so that list's size and order decide how many rows appear and which
 * image each row shows.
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

public class yyfloatrecordYYUserActivity007 extends Activity implements View.OnClickListener {

    private ImageView mIdBack;
    private ImageView mIdSetting;
    private ListView mIdListview;
    /**
     * Drawable resource ids in display order, where list index i feeds row i. Each resume assigns
     * a new list to this field instead of clearing the old one.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initView, because the findViewById lookups there only
        // find views once the layout has been set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yyfloatrecord_yy_user_007);
        initView();
    }

    /**
     * Runs after onCreate and again whenever the screen returns to the foreground, for example
     * when coming back from the settings screen. The list and its adapter are rebuilt each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        showListView();
    }
    private void showListView() {
        // Building a new list on every call keeps repeated resumes from appending duplicate ids.
        // The 100 ids icon101 through icon200 are added in numeric order, giving positions 0 to
        // 99.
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
        // The adapter is attached only after every id has been added, because getCount reads the
        // list size when the list view requests its rows.
        mIdListview.setAdapter(new yyfloatrecordAdater007());

    }
    /**
     * Looks up the two buttons and the list view from the current layout and registers this
     * activity as the click listener for both buttons. showListView relies on mIdListview being
     * set here, and onCreate always runs before the first onResume.
     */
    private void initView() {
        mIdBack = findViewById(R.id.id_back);
        mIdSetting = findViewById(R.id.id_setting);
        mIdListview = findViewById(R.id.id_listview);
        mIdBack.setOnClickListener(this);
        mIdSetting.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        // Both buttons share this listener, so it dispatches on the clicked view's id. A click
        // from any other view matches no case and does nothing.
        switch (view.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_setting:
                // Opens the settings screen on top of this one. When the user returns, onResume
                // runs again and the list is rebuilt.
                startActivity(new Intent(this,yyfloatrecordYYUserActivity002.class ));
                break;
        }
    }
    /**
     * Non-static inner adapter that reads the outer mImgList on every call, so it always sees the
     * list assigned most recently.
     */
    private class  yyfloatrecordAdater007 extends BaseAdapter{
        @Override
        public int getCount() {
            // The row count equals the number of ids, which is 100 after showListView.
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

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh row layout on every call instead of using the view passed in.
            View v = View.inflate(yyfloatrecordYYUserActivity007.this, R.layout.item_yyfloatrecord_user_007,null);
            TextView id_name = v.findViewById(R.id.tv_name);
            ImageView idImg = v.findViewById(R.id.id_img);
            // The position indexes mImgList directly, so i = 0 shows icon101 and i = 99 shows
            // icon200.
            idImg.setImageResource(mImgList.get(i));
            // The label is one-based: i = 0 gives 第1个 and i = 99 gives 第100个.
            id_name.setText("第"+(i+1)+"个");
            return v;
        }
    }
}
