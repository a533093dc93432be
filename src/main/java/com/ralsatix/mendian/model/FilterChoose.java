/*
 * Carries a filter selection as one Serializable object: chosen strings, three check states, a
 * min/max pair, per-group maps and FilterList groups, plus category levels, search text and a vip
 * value. The first two constructors fill the string, map and title group and differ only in
 * whether checkState3 is passed. The third fills the category hierarchy, shortcut list, search
 * text and vip instead. isAllMap, allList, title, allMap and categoryFilterList have getters but
 * no setters, so their references are fixed once the object is built.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterChoose implements Serializable {
    /**
     * An explicit id keeps instances written by one build readable by another as long as the
     * fields stay compatible, instead of letting Java compute an id from the class shape.
     */
    private static final long serialVersionUID = -5634984137417687003L;
    private boolean isAllMap;
    private List<String> allList;
    private String title;
    /**
     * The initializer runs before each constructor body. The first two constructors then overwrite
     * it, and the third leaves it null.
     */
    private Map<Integer, String> allMap = null;
    private boolean checkState1;
    private boolean checkState2;
    private boolean checkState3;
    /**
     * Integer rather than int, so null can mark a missing bound. Unboxing a null min or max into
     * an int throws NullPointerException.
     */
    private Integer min;
    private Integer max;
    /**
     * Java serialization writes these lists and maps with the object, so the instances passed in
     * must themselves be serializable or writing fails with NotSerializableException.
     */
    private List<Map<Integer, String>> listMap;
    private ArrayList<FilterList> categoryFilterList;

    /**
     * Leaves checkState3 false and the category, shortcut, search and vip fields at their
     * defaults. allTypeList is stored under the name allList.
     */
    public FilterChoose(List<String> stringList, boolean isAllMap,
                        List<String> allTypeList, String title, Map<Integer, String> allMap,
                        boolean checkState1, boolean checkState2, Integer min, Integer max,
                        List<Map<Integer, String>> listMap, ArrayList<FilterList> categoryFilterList) {
        super();
        this.stringList = stringList;
        this.isAllMap = isAllMap;
        this.allList = allTypeList;
        this.title = title;
        this.allMap = allMap;
        this.checkState1 = checkState1;
        this.checkState2 = checkState2;
        this.min = min;
        this.max = max;
        this.listMap = listMap;
        this.categoryFilterList = categoryFilterList;
    }

    /**
     * Same as the first constructor, except that checkState3 is also taken from the arguments.
     */
    public FilterChoose(List<String> stringList, boolean isAllMap,
                        List<String> allTypeList, String title, Map<Integer, String> allMap,
                        boolean checkState1, boolean checkState2, boolean checkState3, Integer min, Integer max,
                        List<Map<Integer, String>> listMap, ArrayList<FilterList> categoryFilterList) {
        super();
        this.stringList = stringList;
        this.isAllMap = isAllMap;
        this.allList = allTypeList;
        this.title = title;
        this.allMap = allMap;
        this.checkState1 = checkState1;
        this.checkState2 = checkState2;
        this.checkState3 = checkState3;
        this.min = min;
        this.max = max;
        this.listMap = listMap;
        this.categoryFilterList = categoryFilterList;
    }

    public boolean isCheckState1() {
        return checkState1;
    }

    public void setCheckState1(boolean checkState1) {
        this.checkState1 = checkState1;
    }

    public boolean isCheckState2() {
        return checkState2;
    }

    public void setCheckState2(boolean checkState2) {
        this.checkState2 = checkState2;
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public List<Map<Integer, String>> getListMap() {
        return listMap;
    }

    public void setListMap(List<Map<Integer, String>> listMap) {
        this.listMap = listMap;
    }

    /**
     * Returns the same constant that serialization reads, exposed as a static method.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public boolean isAllMap() {
        return isAllMap;
    }

    public List<String> getAllList() {
        return allList;
    }

    public String getTitle() {
        return title;
    }

    public Map<Integer, String> getAllMap() {
        return allMap;
    }

    public ArrayList<FilterList> getCategoryFilterList() {
        return categoryFilterList;
    }

    /**
     * These fields are declared after the first constructors, but Java initializes all fields
     * before any constructor body runs, so their position changes nothing.
     */
    private List<String> stringList;
    private ArrayList<FilterList> shortcutList;
    private StockCategory parentCategory;
    private StockCategory childCategory;
    private StockCategory thirdChildCategory;
    private List<StockCategory> parentCategoryList;
    private String searchEditText;
    /**
     * A plain int that defaults to 0. Only the third constructor and setVip assign it.
     */
    private int vip;

    public List<String> getStringList() {
        return stringList;
    }

    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
    }

    /**
     * Takes no isAllMap, allTypeList, title or allMap, so an object built this way reports false
     * from isAllMap() and null from getAllList, getTitle and getAllMap.
     */
    public FilterChoose(List<String> stringList, ArrayList<FilterList> shortcutList, StockCategory parentCategory, StockCategory childCategory,
                        StockCategory thirdChildCategory, boolean checkState1, boolean checkState2, Integer min, Integer max, List<Map<Integer, String>> listMap,
                        ArrayList<FilterList> categoryFilterList, List<StockCategory> parentCategoryList, String searchEditText, int vip) {
        super();
        this.stringList = stringList;
        this.shortcutList = shortcutList;
        this.parentCategory = parentCategory;
        this.childCategory = childCategory;
        this.thirdChildCategory = thirdChildCategory;
        this.checkState1 = checkState1;
        this.checkState2 = checkState2;
        this.checkState3 = checkState3;
        this.min = min;
        this.max = max;
        this.listMap = listMap;
        this.categoryFilterList = categoryFilterList;
        this.parentCategoryList = parentCategoryList;
        this.searchEditText = searchEditText;
        this.vip = vip;
    }

    public boolean isCheckState3() {
        return checkState3;
    }

    public void setCheckState3(boolean checkState3) {
        this.checkState3 = checkState3;
    }

    public List<StockCategory> getParentCategoryList() {
        return parentCategoryList;
    }

    public void setParentCategoryList(List<StockCategory> parentCategoryList) {
        this.parentCategoryList = parentCategoryList;
    }

    public StockCategory getParentCategory() {
        return parentCategory;
    }

    public void setParentCategory(StockCategory parentCategory) {
        this.parentCategory = parentCategory;
    }

    public StockCategory getChildCategory() {
        return childCategory;
    }

    public void setChildCategory(StockCategory childCategory) {
        this.childCategory = childCategory;
    }

    public StockCategory getThirdChildCategory() {
        return thirdChildCategory;
    }

    public void setThirdChildCategory(StockCategory thirdChildCategory) {
        this.thirdChildCategory = thirdChildCategory;
    }

    public ArrayList<FilterList> getShortcutList() {
        return shortcutList;
    }

    public void setShortcutList(ArrayList<FilterList> shortcutList) {
        this.shortcutList = shortcutList;
    }

    public String getSearchEditText() {
        return searchEditText;
    }

    public void setSearchEditText(String searchEditText) {
        this.searchEditText = searchEditText;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
