/* Stand-in for EasyPermissions' settings dialog (not served): a small working replacement that sends the user to the app's system settings page. */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {
    private final Activity mActivity;
    private final Fragment mFragment;
    private final String mRationale;
    private final String mTitle;
    private final String mPositiveButton;
    private final String mNegativeButton;
    private final DialogInterface.OnClickListener mNegativeListener;
    private final int mRequestCode;

    private AppSettingsDialog(Builder builder) {
        mActivity = builder.mActivity;
        mFragment = builder.mFragment;
        mRationale = builder.mRationale;
        mTitle = builder.mTitle;
        mPositiveButton = builder.mPositiveButton;
        mNegativeButton = builder.mNegativeButton;
        mNegativeListener = builder.mNegativeListener;
        mRequestCode = builder.mRequestCode;
    }

    /** Explains why the permission is needed; the positive button opens the app's settings for a result. */
    public void show() {
        new AlertDialog.Builder(mActivity)
                .setTitle(mTitle)
                .setMessage(mRationale)
                .setPositiveButton(mPositiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mActivity.getPackageName(), null));
                        if (mFragment != null) {
                            mFragment.startActivityForResult(intent, mRequestCode);
                        } else {
                            mActivity.startActivityForResult(intent, mRequestCode);
                        }
                    }
                })
                .setNegativeButton(mNegativeButton, mNegativeListener)
                .show();
    }

    public static class Builder {
        private final Activity mActivity;
        private final Fragment mFragment;
        private final String mRationale;
        /**
         * An unset title leaves this stub's dialog with no title, whereas the EasyPermissions
         * builder falls back to a default title string.
         */
        private String mTitle;
        private String mPositiveButton = "确定";
        private String mNegativeButton = "取消";
        private DialogInterface.OnClickListener mNegativeListener;
        /**
         * An unset request code stays 0 in this stub, whereas the EasyPermissions dialog falls
         * back to its DEFAULT_SETTINGS_REQ_CODE, 16061.
         */
        private int mRequestCode;

        public Builder(Activity activity, String rationale) {
            mActivity = activity;
            mFragment = null;
            mRationale = rationale;
        }

        public Builder(Fragment fragment, String rationale) {
            mActivity = fragment.getActivity();
            mFragment = fragment;
            mRationale = rationale;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setPositiveButton(String text) {
            mPositiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegativeButton = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
