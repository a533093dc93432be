/* Stand-in for PhotoPicker (the phone's gallery, a device; not served): plain; it asks the system for images, and the screen gets photos only when whoever answers hands back their paths under "SELECTED_PHOTOS". */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class PhotoPicker {
    private static final String EXTRA_MAX_COUNT = "MAX_COUNT";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int mPhotoCount = 9;

        public Builder setPhotoCount(int photoCount) {
            mPhotoCount = photoCount;
            return this;
        }

        /** The camera cell of the picker's grid; the system's picker has none. */
        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setShowGif(boolean showGif) {
            return this;
        }

        public Builder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        private Intent getIntent() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mPhotoCount > 1);
            intent.putExtra(EXTRA_MAX_COUNT, mPhotoCount);
            return intent;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(getIntent(), requestCode);
        }

        public void start(Context context, Fragment fragment, int requestCode) {
            fragment.startActivityForResult(getIntent(), requestCode);
        }
    }
}
