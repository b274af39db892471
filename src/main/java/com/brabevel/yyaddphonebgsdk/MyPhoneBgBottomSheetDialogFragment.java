/*
 * Shows a bottom sheet with a grid of six built-in background images. Tapping an image passes its
 * drawable resource id to the listener and closes the sheet, and the back icon closes it without
 * choosing. Glide loads each thumbnail, and the grid order follows the order in which resList is
 * filled.
 */
package com.brabevel.yyaddphonebgsdk;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MyPhoneBgBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private List<Integer> resList;
    /**
     * This can be null for a sheet created through the empty constructor, which is why the click
     * handler checks it.
     */
    OnImgSelectListener mOnImgSelectListener;

    /**
     * The system rebuilds the sheet through this constructor after a rotation; onCreateView takes
     * the context from the host, and the host hands the listener on again.
     */
    public MyPhoneBgBottomSheetDialogFragment() {
    }

    public MyPhoneBgBottomSheetDialogFragment(Context context, OnImgSelectListener onImgSelectListener) {
        // onCreateView replaces this with the host activity, so the value stored here is only held
        // until the view is built.
        mContext = context;
        mOnImgSelectListener = onImgSelectListener;
    }

    Context mContext;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_bg_bottom_sheet_layout,container,false);
        mContext = getActivity();

        GridView gridView = view.findViewById(R.id.id_gridview);
        ImageView id_back = view.findViewById(R.id.id_back);
        id_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The list is rebuilt on every onCreateView. Position 0 maps to ffbg0, position 5 maps to
        // ffbg5, and so on.
        resList = new ArrayList<>();
        resList.add(R.drawable.ffbg0);
        resList.add(R.drawable.ffbg1);
        resList.add(R.drawable.ffbg2);
        resList.add(R.drawable.ffbg3);
        resList.add(R.drawable.ffbg4);
        resList.add(R.drawable.ffbg5);

        gridView.setAdapter(new MyAdapter(resList));
        return view;
    }

    class MyAdapter extends BaseAdapter {

        private List<Integer> mList;

        public MyAdapter(List<Integer> list) {
            mList = list;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new item view is inflated on each call and convertView is not reused, so each
            // view's click listener captures its own position.
            View itemView = View.inflate(mContext, R.layout.item_frame_gridview_add_bg, null);
            ImageView imageView = itemView.findViewById(R.id.id_img);
            Glide.with(mContext).load(mList.get(position)).into(imageView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int resId = mList.get(position);
                    if (mOnImgSelectListener != null) {
                        mOnImgSelectListener.onImgSelect(resId);
                    }
                    // The sheet is dismissed even when no listener is set.
                    dismiss();
                }
            });
            return itemView;
        }
    }

    /**
     * Package-private, so only types in this package can implement it.
     */
    interface  OnImgSelectListener{
        void onImgSelect(int resId);
    }
}
