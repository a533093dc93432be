/*
 * Describes one block of an article being edited. Code reads and writes its public fields
 * directly, since there are no accessors.
 */
package com.ralsatix.mendian.model;

import android.net.Uri;

public class ArticleEditBean {
    /**
     * These are the values for the type field. A new bean's type is 0, so it counts as
     * IMAGE_URL_TYPE until type is set.
     */
    public static final int BOTTOM_TYPE = -1;
    public static final int IMAGE_URL_TYPE = 0;
    public static final int TEXT_TYPE = 1;
    public static final int HREF_URL_TYPE = 2;

    public Uri imgUri;
    public String url;
    public String content;
    public int type;
    public int width;
    public int height;
    public boolean meaningless;
    public boolean isEdited;
}
