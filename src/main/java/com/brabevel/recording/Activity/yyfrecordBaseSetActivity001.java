/*
 * Lists 100 drawable images in a scrolling view, labelling each row with its one-based position. A
 * back button finishes the screen, and a settings button starts yyfrecordBaseSetActivity002.
 * onCreate sets the layout and binds the views through initView. Every onResume then rebuilds
 * mImgList and installs a new adapter, which pulls both the row count and each row's image from
 * that shared field.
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

public class yyfrecordBaseSetActivity001 extends Activity implements View.OnClickListener {

    private ImageView mIdBack;
    private ImageView mIdSetting;
    private ListView mIdListview;
    /**
     * Ordered drawable ids for the rows, where entry i is shown at position i. showListView
     * replaces this field on each resume, so it holds only the latest list.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must follow this call, because its findViewById lookups depend on this layout
        // being set.
        setContentView(R.layout.activity_yyfrecord_yy_user_001);
        initView();
    }

    /**
     * The list is built here rather than in onCreate, so it is rebuilt every time the screen comes
     * back into view, including after the settings screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        showListView();
    }
    private void showListView() {
        // A new list per call means resuming several times never doubles the rows. Ids icon101 to
        // icon200 go in ascending order, giving 100 entries at indexes 0 to 99.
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
        // Setting the adapter last ensures that the list is complete when getCount is first
        // queried.
        mIdListview.setAdapter(new yyfrecordAdater001());

    }
    /**
     * Fetches the back button, settings button and list view, then makes this activity the click
     * handler for both buttons. mIdListview must be set here before showListView uses it, which
     * the onCreate-then-onResume order guarantees.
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
        // One listener serves both buttons, so the view id selects the action. Ids with no
        // matching case are ignored.
        switch (view.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_setting:
                // Launches the settings screen. Returning from it triggers onResume, which
                // rebuilds the list.
                startActivity(new Intent(this,yyfrecordBaseSetActivity002.class ));
                break;
        }
    }
    /**
     * Inner adapter with access to the activity's fields. It reads mImgList at call time, so it
     * follows whatever list was assigned last.
     */
    private class  yyfrecordAdater001 extends BaseAdapter{
        @Override
        public int getCount() {
            // Returns the id count, which is 100 once showListView has run.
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
            // A new row is inflated for every position on each call.
            View v = View.inflate(yyfrecordBaseSetActivity001.this, R.layout.item_yyfrecord_user_001,null);
            TextView id_name = v.findViewById(R.id.tv_name);
            ImageView idImg = v.findViewById(R.id.id_img);
            // Row position i picks mImgList.get(i): position 0 shows icon101 and position 99 shows
            // icon200.
            idImg.setImageResource(mImgList.get(i));
            // Adding 1 makes the label count from one, so position 0 reads 第1个 and position 99
            // reads 第100个.
            id_name.setText("第"+(i+1)+"个");
            return v;
        }
    }
}
