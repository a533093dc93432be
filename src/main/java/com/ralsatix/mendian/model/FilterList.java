/*
 * Describes one filter group: a related name and id, a selection count, an int type and the list
 * of ProductFilterVOList options under it. It is Serializable, so it can be written inside
 * FilterChoose, provided the option objects it holds can be serialized too.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterList implements Serializable{
    private String relatedName;
    private String relatedId;
    /**
     * selectNum and type are ints that start at 0. Nothing here keeps selectNum in step with the
     * size of productFilterVOList.
     */
    private int selectNum;
    private int type;

    public String getRelatedName() {
        return relatedName;
    }

    public void setRelatedName(String relatedName) {
        this.relatedName = relatedName;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public ArrayList<ProductFilterVOList> getProductFilterVOList() {
        return productFilterVOList;
    }

    public void setProductFilterVOList(ArrayList<ProductFilterVOList> productFilterVOList) {
        this.productFilterVOList = productFilterVOList;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Declared last but initialized like any other field before construction finishes; it stays
     * null until setProductFilterVOList is called.
     */
    private ArrayList<ProductFilterVOList> productFilterVOList;

}
