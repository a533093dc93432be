/* Stand-in for TakePhoto (the phone's gallery, a device; not served): plain; it asks the system for images and reports the local files that whoever answers hands back, else a cancel or a failure. */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.util.ArrayList;

public class TakePhotoActivity extends Activity {
    private static final int PICK_MULTIPLE = 0x7a01;

    private final TakePhoto mTakePhoto = new TakePhoto() {
        @Override
        public void onPickMultiple(int limit) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
            startActivityForResult(intent, PICK_MULTIPLE);
        }
    };

    public TakePhoto getTakePhoto() {
        return mTakePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_MULTIPLE) {
            return;
        }
        if (resultCode != RESULT_OK) {
            takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    addFile(images, clip.getItemAt(i).getUri());
                }
            } else {
                addFile(images, data.getData());
            }
        }
        TResult result = new TResult(images);
        if (images.isEmpty()) {
            takeFail(result, "没有选择图片");
        } else {
            takeSuccess(result);
        }
    }

    /** Only local files are taken: the screens read images by path. */
    private static void addFile(ArrayList<TImage> images, Uri uri) {
        if (uri != null && "file".equals(uri.getScheme()) && uri.getPath() != null) {
            images.add(new TImage(uri.getPath()));
        }
    }

    public void takeSuccess(TResult result) {
    }

    public void takeFail(TResult result, String msg) {
    }

    public void takeCancel() {
    }
}
