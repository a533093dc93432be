/*
 * Represents a category by id, name and, for a sub-category, its parent's name, and can travel
 * between Android components as a Parcelable. writeToParcel writes id, name and parentName in that
 * order, the Parcel constructor reads them back in the same order, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.ralsatix.mendian.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分类
 */
public class Category implements Parcelable {

    private int id;
    private String categoryName;
    /**
     * The parent's name of a sub-category; empty for a top category.
     */
    private String parentName;

    public Category() {
    }

    /**
     * Leaves parentName null, and writeString and readString carry that null through a parcel
     * unchanged.
     */
    public Category(int id, String categoryName) {
        this.id = id;
        this.categoryName = categoryName;
    }

    /**
     * Reads must mirror writeToParcel exactly: a new field has to go at the same position in both,
     * or later values land in the wrong fields.
     */
    protected Category(Parcel in) {
        id = in.readInt();
        categoryName = in.readString();
        parentName = in.readString();
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(categoryName);
        dest.writeString(parentName);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
