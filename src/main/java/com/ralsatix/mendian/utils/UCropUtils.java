package com.ralsatix.mendian.utils;

import android.graphics.Bitmap;
import android.net.Uri;

import com.ralsatix.mendian.YApplication;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * 图片裁剪（UCrop）
 */
public class UCropUtils {

    /**
     * A crop of the local image at path; the result goes to a new .jpg in the app's cache folder.
     */
    public static UCrop builder(String path) {
        File dir = new File(YApplication.getInstance().getCacheDir(), "crop");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File out = new File(dir, "CROP_" + System.currentTimeMillis() + "_" + new File(path).getName().hashCode() + ".jpg");
        return UCrop.of(Uri.fromFile(new File(path)), Uri.fromFile(out));
    }

    /**
     * Crops to the width:height ratio and at most width × height pixels, saved as JPEG.
     */
    public static void basisCropConfig(UCrop uCrop, int width, int height) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        uCrop.withAspectRatio(width, height)
                .withMaxResultSize(width, height)
                .withOptions(options);
    }
}
