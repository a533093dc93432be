/*
 * Describes one tab entry with weight, image name, title, ids, product count, an edited flag and a
 * picked image Uri. The Uri field is transient, and the custom writeObject and readObject carry it
 * across Java serialization as text. Fields are public as well as having accessors, so either
 * route reads the same values.
 */
package com.ralsatix.mendian.model;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

/**
 * 智能店铺TagModule页签条目
 */

public class TagNavigationItemBean implements Serializable{

    private static final long serialVersionUID = -7358166673568499546L;
    public int weight;
    public String navigationImage;
    public String navigationName;
    public long id;
    public long tagId;
    public int productCount;

    public boolean isEdited;

    /**
     * Marked transient because android.net.Uri is not Serializable; without that, serializing this
     * object would throw NotSerializableException.
     */
    public transient Uri imgUri;

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public String getNavigationName() {
        return navigationName;
    }

    public void setNavigationName(String navigationName) {
        this.navigationName = navigationName;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getNavigationImage() {
        return navigationImage;
    }

    public void setNavigationImage(String navigationImage) {
        this.navigationImage = navigationImage;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public Uri getImgUri() {
        return imgUri;
    }

    public void setImgUri(Uri imgUri) {
        this.imgUri = imgUri;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    /**
     * Writes the default fields first and then the Uri's toString() text, or null; readObject must
     * read in this same order, or the fields will not line up.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(imgUri == null ? null : imgUri.toString());
    }

    /**
     * Reads the default fields, then the text written by writeObject and turns it back into a Uri
     * with Uri.parse; a null string gives a null Uri.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            String uri = (String) in.readObject();
            imgUri = uri == null ? null : Uri.parse(uri);
        } catch (OptionalDataException e) {
            imgUri = null;
        }
    }
}
