/*
 * Wraps the Universal Image Loader singleton to show remote images in ImageViews, with fallbacks
 * for blank URLs and shared display options. Blank URLs never reach the loader: each setter puts a
 * fixed drawable or an empty bitmap into the view instead.
 */
package com.ralsatix.mendian.net;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.utils.StringUtils;

public class YjjImageLoader {

    /**
     * Shared default options: images are downsampled by an integer sample size and default_header
     * is shown on failure; no memory or disk caching is turned on here.
     */
    public static DisplayImageOptions  sDefaultDisplayOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .showImageOnFail(R.drawable.default_header).build();

    public static void setImage(String url, ImageView imageView, int loadingId, int errorId) {
        if (StringUtils.isBlank(url)) {
            imageView.setImageResource(errorId);
        } else {
            ImageLoader.getInstance().displayImage(url, imageView, getDisplayImageOptions(loadingId, errorId));
        }
    }

    public static void setImage(String url, ImageView imageView) {
        if (StringUtils.isNotBlank(url)) {
            ImageLoader.getInstance().displayImage(url, imageView);
        } else {
            // Clears the view so it does not keep showing an earlier image.
            imageView.setImageBitmap(null);
        }
    }

    public static void loadImage(String url) {
        if (StringUtils.isNotBlank(url)) {
            // Starts a load with no target view and no callback; blank URLs are ignored.
            ImageLoader.getInstance().loadImage(url, null);
        }
    }

    public static void setCircleImage(String url, ImageView imageView) {
        if (StringUtils.isBlank(url)) {
            imageView.setImageResource(R.drawable.default_header);
        } else {
            ImageLoader.getInstance().displayImage(url, imageView, getCircleImageOptions());
        }
    }

    private static DisplayImageOptions getDisplayImageOptions(int loadingId, int errorId) {
        DisplayImageOptions options = sDefaultDisplayOptions;
        // Custom options are built only when both ids are positive. For example, loadingId 0 with
        // errorId 7 keeps the defaults, so the failure image stays default_header and no loading
        // image is shown.
        if (loadingId > 0 && errorId > 0) {
            options = new DisplayImageOptions.Builder().cloneFrom(
                    sDefaultDisplayOptions).showImageOnFail(errorId).showImageOnLoading
                    (loadingId).build();
        }

        return options;
    }

    /**
     * Builds new options on each call, with default_header for empty URIs and failures, a corner
     * radius of 360 pixels, and memory and disk caching turned on.
     */
    public static DisplayImageOptions getCircleImageOptions() {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_header)
                .showImageOnFail(R.drawable.default_header)
                .displayer(new RoundedBitmapDisplayer(360)) // 设置成圆角图片
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Removes every image in the loader's disk cache, not just the ones loaded through this class.
     */
    public static void clearDiskCache(){
        ImageLoader.getInstance().clearDiskCache();
    }
}
