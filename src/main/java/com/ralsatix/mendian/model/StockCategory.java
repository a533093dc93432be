/*
 * A Serializable category node with an int id, a name and child categories of the same type, so a
 * whole tree hangs off one root node.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.ArrayList;

public class StockCategory implements Serializable {

    private static final long serialVersionUID = 809577450528812243L;
    private int id;
    private String categoryName;
    /**
     * Declared as the concrete ArrayList, so callers must pass an ArrayList. It stays null until
     * set, so code walking the tree has to treat null as having no children.
     */
    private ArrayList<StockCategory> childCategories;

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

    public ArrayList<StockCategory> getChildCategories() {
        return childCategories;
    }

    public void setChildCategories(ArrayList<StockCategory> childCategories) {
        this.childCategories = childCategories;
    }
}
