// Replacement for the outside picture-picker library: lets the system pick a picture and hands
// back a copy of it in the cache folder.
package com.brabevel.yychosesdk.SDK;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brabevel.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class YYChoseSDK {
    private static final String TAG = "YYChoseSDK";
    private static final int REQUEST_CODE = 1;

    private final Activity mActivity;

    public static YYChoseSDK getInstance(Activity activity) {
        return new YYChoseSDK(activity);
    }

    private YYChoseSDK(Activity activity) {
        mActivity = activity;
    }

    /**
     * 打开系统的图片选择；选一张图片（调用方都传 false 和 1，不支持拍照和多选）
     */
    public void chosePic(boolean useCamera, int count, OnSelectListener listener) {
        PickFragment fragment = new PickFragment();
        fragment.mListener = listener;
        FragmentManager manager = mActivity.getFragmentManager();
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        manager.executePendingTransactions();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 接收选择结果的无界面 Fragment，选择完成后移除自己。需要 public 和无参构造，系统才能重建它
     */
    public static class PickFragment extends Fragment {
        private OnSelectListener mListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // 旋转屏幕时保留实例，监听不会丢
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // 进程被回收后重建的 Fragment 没有监听
            if (mListener == null) {
                return;
            }
            String path = resultCode == Activity.RESULT_OK && data != null && data.getData() != null ? copy(data.getData()) : null;
            if (path == null) {
                mListener.onCancel();
                return;
            }
            ArrayList<Photo> photos = new ArrayList<>();
            photos.add(new Photo(path));
            mListener.onResult(photos, true);
        }

        /**
         * 把选中的图片复制到缓存目录，失败返回 null
         */
        private String copy(Uri uri) {
            File file = new File(getActivity().getCacheDir(), "chose_" + System.currentTimeMillis());
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                return file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public interface OnSelectListener {
        /**
         * @param photos     选中的图片
         * @param isOriginal 是否原图
         */
        void onResult(ArrayList<Photo> photos, boolean isOriginal);

        void onCancel();
    }
}
