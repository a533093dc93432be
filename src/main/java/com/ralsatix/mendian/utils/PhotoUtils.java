/*
 * Starts the photo picker with GIFs hidden and preview on, from either an activity or a support
 * fragment. It also opens the pager screen on a list of images at a given index, with deletion
 * turned off.
 */
package com.ralsatix.mendian.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ralsatix.mendian.ui.photo.MyPhotoPagerActivity;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

public class PhotoUtils {
    public static void openPhotoPicker(Activity context, int photoCount, boolean showCamera, int  requestCode) {
        PhotoPicker.builder()
                .setPhotoCount(photoCount)//最多选择数量
                .setShowCamera(showCamera)//是否显示相机
                .setShowGif(false)//是否显示动画
                .setPreviewEnabled(true)//是否开启预览
                .start(context,requestCode);
    }
    public static void openPhotoPicker(Fragment context, int photoCount, boolean showCamera, int  requestCode) {
        PhotoPicker.builder()
                .setPhotoCount(photoCount)//最多选择数量
                .setShowCamera(showCamera)//是否显示相机
                .setShowGif(false)//是否显示动画
                .setPreviewEnabled(true)//是否开启预览
                .start(context.getActivity(),context,requestCode);
    }

    public static void openPhotoPageActivity(Activity context, ArrayList<String> imgList, int currentIndex) {
        Intent intent=new Intent(context, MyPhotoPagerActivity.class);
        // The pager receives three extras: the start index, the image list and the delete-button
        // switch.
        intent.putExtra("current_item", currentIndex);
        intent.putExtra("photos", imgList);
        intent.putExtra("show_delete", false);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
