/*
 * Shows one history image in a PhotoView as a page of BrowseImgListActivity's pager. The record
 * comes from the fragment arguments, which the three-argument constructor fills, and onCreateView
 * turns its path into a URI and loads it.
 */
package com.brabevel.recording.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabevel.recording.AD.MyApp;
import com.brabevel.recording.Bean.SQL.HistoryBean;
import com.brabevel.recording.R;
import com.brabevel.yyviewsdklibrary.Dialog.photoview.PhotoView;

import java.io.File;

public class BrowseImgListActivity_Frgmant extends Fragment {

    private Context mContext;
    private Activity mActivity;
    private HistoryBean mHistoryBean;
    private Uri mUri;
    PhotoView mIdPhotoView;

    public BrowseImgListActivity_Frgmant() {
    }

    private int mPosition;

    /**
     * The record is also kept in the arguments, which outlast the system rebuilding the page through
     * the empty constructor. The one-argument constructor sets none, and onCreateView reads them
     * without a check.
     */
    public BrowseImgListActivity_Frgmant(Context context, HistoryBean historyBean, int mPosition) {
        mContext = context;
        mHistoryBean = historyBean;
        this.mPosition = mPosition;
        Bundle arguments = new Bundle();
        arguments.putSerializable("historyBean", historyBean);
        setArguments(arguments);
    }

    public BrowseImgListActivity_Frgmant(Context context) {
        mContext = context;
    }

    private Intent mIntent;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * Returns the activity saved in onAttach, which is null before the fragment is attached.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager adds the returned view to the pager.
        View view = inflater.inflate(R.layout.fragment_browse_img, null);
        mIdPhotoView = view.findViewById(R.id.id_photo_view);
        // The field is overwritten with the arguments copy, so the same code path serves a page
        // made by the constructor and one rebuilt by the system.
        mHistoryBean = (HistoryBean) getArguments().getSerializable("historyBean");
        Log.d("BrowseImgListActivity_F","onResume:"+mHistoryBean.getPath());
        mUri = Uri.fromFile(new File(mHistoryBean.getPath()));
        // Same URI rule as the activity's share: a FileProvider content URI from Android N on, a
        // file URI before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mUri = FileProvider.getUriForFile(MyApp.getContext(),
                    MyApp.getContext().getPackageName() + ".fileprovider", new File(mHistoryBean.getPath()));
        }
        mIdPhotoView.setImageURI(mUri);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
