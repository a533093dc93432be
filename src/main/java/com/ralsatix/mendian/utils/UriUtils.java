/*
 * Resolves a Uri to a file path. File URIs and URIs without a scheme give their path part
 * directly. Content URIs are queried through the ContentResolver for the media DATA column. Any
 * other scheme gives null.
 */
package com.ralsatix.mendian.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Uri转本地文件路径
 */
public class UriUtils {

    /**
     * The file path of a file:// uri, or the DATA column of a content:// uri; null when there is none.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A missing scheme is treated as a bare path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    // Only the first row is read; an empty cursor falls through to null.
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                } finally {
                    // The finally block closes the cursor even when the method returns from inside
                    // the try.
                    cursor.close();
                }
            }
        }
        return null;
    }
}
