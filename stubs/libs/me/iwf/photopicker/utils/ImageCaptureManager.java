/* Stand-in for PhotoPicker's camera helper (the phone's camera, a device; not served): plain; it asks the system camera to write a photo to a file, and there is a photo only if whoever answers wrote that file. */
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageCaptureManager {
    private final Context mContext;
    private String mCurrentPhotoPath;

    public ImageCaptureManager(Context context) {
        mContext = context;
    }

    /** The camera Intent, with the file the photo is to be written to. */
    public Intent dispatchTakePictureIntent() throws IOException {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(mContext.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        File photo = new File(dir, name);
        mCurrentPhotoPath = photo.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        return intent;
    }

    /** Tells the media scanner about the photo taken, if there is one. */
    public void galleryAddPic() {
        String path = getCurrentPhotoPath();
        if (path != null) {
            Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
            mContext.sendBroadcast(scan);
        }
    }

    /** The path of the photo taken; null while the camera has written none. */
    public String getCurrentPhotoPath() {
        if (mCurrentPhotoPath == null || !new File(mCurrentPhotoPath).isFile()) {
            return null;
        }
        return mCurrentPhotoPath;
    }
}
