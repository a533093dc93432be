/*
 * Wraps one reservation detail under the key shopMemberReservationsOrder. The nested
 * ReservationDetail inherits every ReservationBean field and adds the product's id, name, image,
 * clothes number, price, the own flag, colour and size. The outer object only holds that
 * reference.
 */
package com.ralsatix.mendian.model;

/**
 * Outer layer only; readers go through getShopMemberReservationsOrder, which returns null until
 * the field is set.
 */
public class ReservationDetailInfo {

    private ReservationDetail shopMemberReservationsOrder;

    public ReservationDetail getShopMemberReservationsOrder() {
        return shopMemberReservationsOrder;
    }

    public void setShopMemberReservationsOrder(ReservationDetail shopMemberReservationsOrder) {
        this.shopMemberReservationsOrder = shopMemberReservationsOrder;
    }

    /**
     * A reservation with the product reserved.
     */
    public static class ReservationDetail extends ReservationBean {

        /**
         * The product id is a String here, while the inherited reservation id is a long.
         */
        private String shopProductId;
        private String shopProductName;
        private String summarImage;
        private String clothesNumber;
        /**
         * Price is text, so it is shown as given, and any arithmetic needs it parsed first.
         */
        private String price;
        /**
         * An unset value reads 0, which under the note on this line is the case that shows colour
         * and size.
         */
        private int own; // 0=平台商品，显示颜色和尺码
        private String color;
        private String size;

        public String getShopProductId() {
            return shopProductId;
        }

        public void setShopProductId(String shopProductId) {
            this.shopProductId = shopProductId;
        }

        public String getShopProductName() {
            return shopProductName;
        }

        public void setShopProductName(String shopProductName) {
            this.shopProductName = shopProductName;
        }

        public String getSummarImage() {
            return summarImage;
        }

        public void setSummarImage(String summarImage) {
            this.summarImage = summarImage;
        }

        public String getClothesNumber() {
            return clothesNumber;
        }

        public void setClothesNumber(String clothesNumber) {
            this.clothesNumber = clothesNumber;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getOwn() {
            return own;
        }

        public void setOwn(int own) {
            this.own = own;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }
}
