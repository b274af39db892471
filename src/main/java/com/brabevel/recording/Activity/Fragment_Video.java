/*
 * Lists the stored history records of type "video" in a grid, in the reverse of the order the
 * database query returns them, and shows a placeholder instead when there are none. showListView
 * runs the query and builds a new adapter. It runs on every onResume and whenever a ChangeDataBean
 * event is posted, with the EventBus subscription held from onCreateView until onDestroyView.
 * Tapping a cell opens VideoPlayingActivity with the file path. A confirmed long press deletes the
 * file and its record, then updates the grid in place.
 */
package com.brabevel.recording.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabevel.recording.Bean.ChangeDataBean;
import com.brabevel.recording.Bean.SQL.HistoryBean;
import com.brabevel.recording.Bean.SQL.HistoryBeanSqlUtil;
import com.brabevel.recording.R;
import com.brabevel.recording.Util.LayoutDialogUtil;
import com.brabevel.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_Video  extends Fragment {
    /**
     * Placeholder view; showListView keeps exactly one of it and the grid visible at a time.
     */
    LinearLayout mIdEmpty;
    GridView mIdGridview;
    private Context mContext;
    private Intent mIntent;

    public Fragment_Video() {

    }

    /**
     * The adapter uses mContext for inflating rows, for Glide and for the player intent;
     * onCreateView sets it to the host activity again, as the empty constructor leaves it null.
     */
    public Fragment_Video(Context context) {
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing null as the parent means the layout root's layout_ attributes are not resolved
        // against container.
        View view = inflater.inflate(R.layout.fragment_video, null);
        // The system rebuilds this fragment through the empty constructor after a rotation, so the
        // context is taken from the host activity.
        mContext = getActivity();
        mIdEmpty = view.findViewById(R.id.id_empty);
        mIdGridview = view.findViewById(R.id.id_gridview);
        // EventBus throws if the same subscriber registers twice, so the registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    /**
     * MAIN delivers the event on the UI thread, which showListView needs because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeDataBean bean) {
        showListView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the subscription together with the view, so no event reaches showListView after its
        // views are destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to this screen, for example after VideoPlayingActivity has
        // deleted the file it was playing.
        showListView();
    }
    private void showListView() {
        List<HistoryBean> searchAll = HistoryBeanSqlUtil.getInstance().searchAllByType("video");
        if (searchAll.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdGridview.setVisibility(View.GONE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
            mIdGridview.setVisibility(View.VISIBLE);
            // Reverses in place: records returned as A, B, C appear as C, B, A, and this reversed
            // list becomes the adapter's own list.
            Collections.reverse(searchAll);
            mIdGridview.setAdapter(new MyAdapter(searchAll));
        }
    }

    /**
     * Holds the given list by reference and removes from it on delete, so getCount follows
     * deletions without a new query.
     */
    private class MyAdapter extends BaseAdapter {
        List<HistoryBean> mList;

        public MyAdapter(List<HistoryBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            // Rows read mList by position directly, so this adapter's own code uses neither
            // getItem nor getItemId.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so each row's
            // listeners bind to its current position and record.
            convertView = View.inflate(mContext, R.layout.item_history_video, null);
            RoundedImageView imgView = convertView.findViewById(R.id.id_img);
            TextView tvName = convertView.findViewById(R.id.tv_name);
            TextView tvSize = convertView.findViewById(R.id.tv_size);
            TextView tvTime = convertView.findViewById(R.id.tv_time);
            HistoryBean historyBean=mList.get(position);
            tvName.setText(historyBean.getPath());
            // Size and time are shown as stored in the record, after fixed label prefixes.
            tvSize.setText("大小："+historyBean. getSize());
            tvTime.setText("时间："+historyBean. getTime());
            imgView.setVisibility(View.VISIBLE);
            // Glide receives the file path itself as the source for the thumbnail.
            Glide.with(mContext).load(historyBean.getPath()).into(imgView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, VideoPlayingActivity.class);
                    // "videoPath" is the extra that VideoPlayingActivity reads in onCreate.
                    intent.putExtra("videoPath",historyBean.getPath());
                    startActivity(intent);
                }
            });
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    LayoutDialogUtil.showSureDialog(mContext, true,  "温馨提示", "您是否要删除该记录？",true, true, "取消", "确定删除", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean result) {
                            // The deletion runs only when the dialog reports true.
                            if (result){
                                // A missing file is skipped, and the record is deleted whatever
                                // File.delete returns.
                                File file = new File(historyBean.getPath());
                                if(file.exists()){
                                    file.delete();
                                }
                                HistoryBeanSqlUtil.getInstance().delByID(historyBean.getHistoryID());
                                // position is an int, so this removes by index.
                                // notifyDataSetChanged then rebuilds every row, giving the
                                // remaining rows fresh positions.
                                mList.remove(position);
                                // When the last record is gone, showListView re-queries and
                                // switches to the placeholder; otherwise the remaining rows are
                                // redrawn from mList.
                                if (mList.size()==0){
                                    showListView();
                                }else {
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    });
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
            return convertView;
        }
    }
}
