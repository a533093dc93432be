/*
 * Combines a flag saying whether SKUs may be edited with a list of rows. Each row pairs a colour
 * id and name with a size id and name, plus a remaining count. The flag and the list are set
 * separately, and nothing ties one to the other.
 */
package com.ralsatix.mendian.model;

import java.util.List;

public class SkuList {

    private boolean isCanEditSku;
    private List<DataListBean> dataList;

    /**
     * Under JavaBeans naming, the isIsCanEditSku/setIsCanEditSku pair exposes a property called
     * isCanEditSku, matching the field; renaming either method changes that property name.
     */
    public boolean isIsCanEditSku() {
        return isCanEditSku;
    }

    public void setIsCanEditSku(boolean isCanEditSku) {
        this.isCanEditSku = isCanEditSku;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static nested, so rows can be built without a SkuList instance; each row is one
     * colour-and-size combination.
     */
    public static class DataListBean {
        private int colorId;
        private String colorName;
        private int sizeId;
        private String sizeName;
        /**
         * A plain int with no lower bound that is checked here; an unset row reads 0.
         */
        private int remainCount;

        public int getColorId() {
            return colorId;
        }

        public void setColorId(int colorId) {
            this.colorId = colorId;
        }

        public String getColorName() {
            return colorName;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
        }

        public int getSizeId() {
            return sizeId;
        }

        public void setSizeId(int sizeId) {
            this.sizeId = sizeId;
        }

        public String getSizeName() {
            return sizeName;
        }

        public void setSizeName(String sizeName) {
            this.sizeName = sizeName;
        }

        public int getRemainCount() {
            return remainCount;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }
    }
}
