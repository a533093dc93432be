/*
 * Holds one entry of an editable description, tagged by an int type that is matched against three
 * public constants, with text content, an image Uri and two flags.
 */
package com.ralsatix.mendian.model;

import android.net.Uri;

import java.io.Serializable;

public class EditDescribeBean implements Serializable{
    public static final int TEXT_TYPE = 1;
    public static final int IMAGE_URL_TYPE = 0;
    public static final int BOTTOM_TYPE = -1;
    /**
     * Nothing restricts type to 1, 0 or -1. A new instance starts at 0, which equals
     * IMAGE_URL_TYPE.
     */
    public int type;
    public String content;
    public Uri imgUri;
    public boolean isEdited;
    public boolean meaningless;


}
