package com.ralsatix.mendian.net;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * Image loader handed to the customer-service SDK at start (Unicorn.init): it loads the chat's
 * pictures through Universal Image Loader, set up in YApplication.
 */
public class UILImageLoader {

    public Bitmap loadImageSync(String uri, int width, int height) {
        ImageSize size = width > 0 && height > 0 ? new ImageSize(width, height) : null;
        return ImageLoader.getInstance().loadImageSync(uri, size);
    }
}
