/*
 * Describes one brand type option: a display name, an int value, an activity place id and two icon
 * strings. It is serializable with a fixed id, so stored copies stay readable while the fields
 * remain compatible.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class GradeBean implements Serializable{
    private static final long serialVersionUID = -8930580832132160894L;
    private String brandTypeName;
    /**
     * brandTypeValue and activityPlaceId are ints that default to 0, and the class attaches no
     * meaning to particular values.
     */
    private int brandTypeValue;
    private int activityPlaceId;
    /**
     * The two icon strings are kept side by side, and choosing between them is left to the caller.
     */
    private String homeBrandTypeIcon;
    private String selectBrandTypeIcon;

    public int getActivityPlaceId() {
        return activityPlaceId;
    }

    public void setActivityPlaceId(int activityPlaceId) {
        this.activityPlaceId = activityPlaceId;
    }

    public String getBrandTypeName() {
        return brandTypeName;
    }

    public void setBrandTypeName(String brandTypeName) {
        this.brandTypeName = brandTypeName;
    }

    public int getBrandTypeValue() {
        return brandTypeValue;
    }

    public void setBrandTypeValue(int brandTypeValue) {
        this.brandTypeValue = brandTypeValue;
    }

    public String getHomeBrandTypeIcon() {
        return homeBrandTypeIcon;
    }

    public void setHomeBrandTypeIcon(String homeBrandTypeIcon) {
        this.homeBrandTypeIcon = homeBrandTypeIcon;
    }

    public String getSelectBrandTypeIcon() {
        return selectBrandTypeIcon;
    }

    public void setSelectBrandTypeIcon(String selectBrandTypeIcon) {
        this.selectBrandTypeIcon = selectBrandTypeIcon;
    }
}
