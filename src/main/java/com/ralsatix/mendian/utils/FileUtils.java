package com.ralsatix.mendian.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.ralsatix.mendian.YApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本地图片文件
 */
public class FileUtils {

    /**
     * A new, unused .jpg path in the app's own picture folder (external if mounted, else internal).
     */
    public static String getSavePicPath() {
        Context context = YApplication.getInstance().getApplicationContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file;
        long stamp = System.currentTimeMillis();
        do {
            file = new File(dir, "IMG_" + stamp++ + ".jpg");
        } while (file.exists());
        return file.getAbsolutePath();
    }

    /**
     * Writes the bitmap as a JPEG to path; false if there is no bitmap or the write fails.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).isFile();
    }
}
