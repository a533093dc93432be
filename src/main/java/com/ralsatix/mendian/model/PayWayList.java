/*
 * Holds the list of payment options, each with a type code, display name, icon and amount. The
 * list is kept by reference and is null until set. The getter returns the same List object, so
 * changes made through it affect this holder.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * The ways an order may be paid.
 */
public class PayWayList {

    private List<PayWay> payList;

    public List<PayWay> getPayList() {
        return payList;
    }

    public void setPayList(List<PayWay> payList) {
        this.payList = payList;
    }

    public static class PayWay {

        /**
         * Compared as an integer code; an unset type reads 0, which is not one of the listed
         * codes.
         */
        private int type; // 2=支付宝 3=微信 4=余额 5=招商银行
        private String name;
        private String icon;
        private double money; // 余额

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
