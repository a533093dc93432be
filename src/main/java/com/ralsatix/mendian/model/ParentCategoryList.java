/*
 * Wraps one list of StockCategory objects for serialization; the fixed serialVersionUID keeps the
 * class's stream identity stable, and the list is stored and returned by reference.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

public class ParentCategoryList implements Serializable{

    private static final long serialVersionUID = -480046422684209677L;
    private List<StockCategory> parentCategoryList;

    public List<StockCategory> getParentCategoryList() {
        return parentCategoryList;
    }

    public void setParentCategoryList(List<StockCategory> parentCategoryList) {
        this.parentCategoryList = parentCategoryList;
    }
}
