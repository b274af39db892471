/*
 * Shows the history images recorded with type rect as a grid and opens BrowseImgListActivity on
 * the tapped one. onResume and each ChangeDataBean event, handled on the main thread, rerun the
 * query and rebuild the grid. The EventBus subscription lasts from onCreateView to onDestroyView,
 * so events reach showListView only while the empty view and the grid exist.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brabevel.recording.AD.MyApp;
import com.brabevel.recording.Bean.ChangeDataBean;
import com.brabevel.recording.Bean.SQL.HistoryBean;
import com.brabevel.recording.Bean.SQL.HistoryBeanSqlUtil;
import com.brabevel.recording.R;
import com.brabevel.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_PngRect extends Fragment {

    private Context mContext;
    LinearLayout mIdEmpty;
    GridView mIdGridview;
    private Intent mIntent;
    public Fragment_PngRect() {

    }

    /**
     * This context is overwritten with getActivity() in onCreateView.
     */
    public Fragment_PngRect(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_png_rect, null);
        // The system rebuilds this fragment through the empty constructor after a rotation, so the
        // context is taken from the host activity.
        mContext = getActivity();
        mIdEmpty = view.findViewById(R.id.id_empty);
        mIdGridview = view.findViewById(R.id.id_gridview);
        //注册EventBus，订阅消息
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeDataBean changeDataBean){
        // Any ChangeDataBean reloads the list; the event's fields are not used.
        showListView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //反注册
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showListView();
    }

    private void showListView() {
        // The query is repeated on every call, so records added or deleted elsewhere appear the
        // next time this runs.
        List<HistoryBean> historyBeanList = HistoryBeanSqlUtil.getInstance().searchAllByType("rect");
        if (historyBeanList.size() == 0) {
            // With no records the empty view is shown and the grid is taken out of the layout with
            // GONE.
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdGridview.setVisibility(View.GONE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
            mIdGridview.setVisibility(View.VISIBLE);
            // The same reversal BrowseImgListActivity applies to its rect query, so a grid index
            // equals the index of the page it opens.
            Collections.reverse(historyBeanList);
            // Each refresh sets a new adapter over the fresh list.
            mIdGridview.setAdapter(new MyAdapter(historyBeanList));
        }
    }

    private class MyAdapter extends BaseAdapter {
        List<HistoryBean> mList;
        public MyAdapter(List<HistoryBean> historyBeanList){
            this.mList = historyBeanList;
        }
        @Override
        public int getCount() {
            return mList.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // mContext is the host activity, set in onCreateView.
            View view = View.inflate(mContext, R.layout.item_history_img, null);
            RoundedImageView img = view.findViewById(R.id.id_img);
            TextView name = view.findViewById(R.id.tv_name);
            TextView size = view.findViewById(R.id.tv_size);
            TextView time = view.findViewById(R.id.tv_time);
            HistoryBean historyBean = mList.get(position);
            String path = historyBean.getPath();
            // The full path is shown as the display name.
            name.setText(historyBean.getPath());
            size.setText("大小：" + historyBean.getSize());
            time.setText("时间：" + historyBean.getTime());
            img.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);

            // Caching is skipped in memory and on disk, so each bind reads the file and an edit
            // saved over the same path shows up.
            Glide.with(MyApp.getContext()).load(path)
                    .apply(new RequestOptions().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .fitCenter())
                    .into(img);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(mContext, BrowseImgListActivity.class);
                    // The cell's index in the reversed list, used as the activity's start page;
                    // type rect makes the activity query the same records.
                    mIntent.putExtra("position", position);
                    mIntent.putExtra("type", "rect");
                    startActivity(mIntent);
                }
            });
            return view;
        }
    }
}
