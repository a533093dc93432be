/*
 * Holds the settlement data shown before an order is placed: a list of order entries, the pay-type
 * name, the amount awaiting payment, the default address, a wholesale-limit flag and brand-match
 * strings. It is a plain serializable holder with getter and setter pairs and no logic, so each
 * setter stores exactly what it is given, including null.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

/**
 * @describe 结算信息Bean
 *
 */
public class OrderConfirmBean implements Serializable{

    /**
     * A fixed serialVersionUID keeps serialized instances readable after the class is recompiled;
     * changing it makes older serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -88236473330995364L;

    /**
     * Held by reference: setOrderList keeps the caller's list and getOrderList hands back that
     * same list, so edits made through either side show up in this bean.
     */
    private List<OrderConfirmList> orderList;
    private String payTypeName;
    /**
     * A primitive double that defaults to 0.0, so an amount that was never set cannot be told
     * apart from a real zero.
     */
    private double waitPayTotalPrice;
    /**
     * Stays null until setDefAddressInfo is called, so callers must check it before reading
     * address details.
     */
    private Address defAddressInfo;
    /**
     * Defaults to 0, which counts as not restricted under the >0 rule.
     */
    private int matchWholesaleLimit; //是否批发受限  >0    受限
    /**
     *"matchBrands": "6764,6761,6760",   //所选brandId逗号分隔 字符串
     	"noMatchBrand": "",   //不匹配的brandid 逗号分隔 字符串
     */
    private String matchBrands;
    private String noMatchBrand;
    /**
     * Kept as a raw String like the two brand fields above; nothing in this class splits or checks
     * it, so any parsing is up to the reader.
     */
    private String matchBrandSkuIdCounts;

    public List<OrderConfirmList> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderConfirmList> orderList) {
        this.orderList = orderList;
    }

    public String getPayTypeName(){return payTypeName;}

    public void setPayTypeName(String payTypeName){this.payTypeName = payTypeName;}

    public double getWaitPayTotalPrice(){return waitPayTotalPrice;}

    public void setWaitPayTotalPrice(double waitPayTotalPrice){this.waitPayTotalPrice = waitPayTotalPrice;}

    public Address getDefAddressInfo() {return defAddressInfo;}

    public void setDefAddressInfo(Address defAddressInfo) {this.defAddressInfo = defAddressInfo;}

    public int getMatchWholesaleLimit() {
        return matchWholesaleLimit;
    }

    public void setMatchWholesaleLimit(int matchWholesaleLimit) {
        this.matchWholesaleLimit = matchWholesaleLimit;
    }

    public String getMatchBrands() {
        return matchBrands;
    }

    public void setMatchBrands(String matchBrands) {
        this.matchBrands = matchBrands;
    }

    public String getNoMatchBrand() {
        return noMatchBrand;
    }

    public void setNoMatchBrand(String noMatchBrand) {
        this.noMatchBrand = noMatchBrand;
    }

    public String getMatchBrandSkuIdCounts() {
        return matchBrandSkuIdCounts;
    }

    public void setMatchBrandSkuIdCounts(String matchBrandSkuIdCounts) {
        this.matchBrandSkuIdCounts = matchBrandSkuIdCounts;
    }
}
