package com.ralsatix.mendian.ui.member.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.FileUtils;
import com.ralsatix.mendian.utils.UriUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 录制视频. The camera is a device: this stand-in records nothing itself; it asks the system's
 * camera for a video (ACTION_VIDEO_CAPTURE) and uses the file that comes back, which goes on to
 * the preview.
 */
public class VideoRecordActivity extends BaseActivity {
    private static final int REQUEST_VIDEO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_VIDEO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK && data != null) {
            toPreview(this, data.getData());
        }
        finish();
    }

    /** Opens the preview of the video at uri, with its first frame as the cover. */
    static void toPreview(Activity activity, Uri uri) {
        String path = localFile(activity, uri);
        if (path == null) {
            return;
        }
        Intent intent = new Intent(activity, TCVideoPreviewActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("coverpath", cover(activity, path));
        activity.startActivity(intent);
    }

    /** The file behind the uri; a content:// stream without a file is copied into the cache. */
    private static String localFile(Activity activity, Uri uri) {
        String path = UriUtils.getRealPathFromUri(activity, uri);
        if (path != null && new File(path).isFile()) {
            return path;
        }
        if (uri == null) {
            return null;
        }
        File out = new File(activity.getCacheDir(), "VIDEO_" + System.currentTimeMillis() + ".mp4");
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                }
            } finally {
                in.close();
                os.close();
            }
            return out.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /** The first frame saved as a JPEG in the cache, or "" when none can be read. */
    private static String cover(Activity activity, String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame != null) {
                String path = new File(activity.getCacheDir(), "COVER_" + System.currentTimeMillis() + ".jpg").getPath();
                if (FileUtils.saveBitmap(frame, path)) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // not a video this device can read
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return "";
    }
}
