/*
 * Holds a store summary as plain fields: integer flags and counters, two strings, a
 * MemberOrderMapBean of four order counters and a ButtonStatusAndRate pairing a status with a
 * rate. Each getter returns the field as last set and each setter overwrites it, with no
 * validation or cross-field checks. An unset int therefore reads 0 and an unset object or string
 * reads null.
 */
package com.ralsatix.mendian.model;

public class MyStore{

    /**
     * hasHotonline is an int kept apart from the String hotOnline; neither setter touches the
     * other, so the two can disagree.
     */
    private int hasHotonline;
    private String hotOnline;
    private int shopReservationsOrderSwitch;
    private int wxaType;
    /**
     * Null until setMemberOrderMap is called, so callers reading its counters must check for null
     * first.
     */
    private MemberOrderMapBean memberOrderMap;
    private int memberTotalCount;
    private int noReadMessageCount;
    private int zaiShouShangPinCount;
    /**
     * Typed as the non-static inner ButtonStatusAndRate, so any instance stored here was created
     * through some MyStore instance, not necessarily this one, since the setter accepts any.
     */
    private ButtonStatusAndRate synchronousButtonStatusAndRate;
    /**
     * Kept as one String; nothing in this class splits it into separate images.
     */
    private String storeDisplayImages;
    /**
     * articleStatus, isShowSubscribeOrder and isShowReservationsOrder are ints rather than
     * booleans, so any integer is accepted, not only 0 and 1.
     */
    private int articleStatus;
    private int isShowSubscribeOrder;
    private int isShowReservationsOrder;

    public int getShopReservationsOrderSwitch() {
        return shopReservationsOrderSwitch;
    }

    public void setShopReservationsOrderSwitch(int shopReservationsOrderSwitch) {
        this.shopReservationsOrderSwitch = shopReservationsOrderSwitch;
    }

    public int getWxaType() {
        return wxaType;
    }

    public void setWxaType(int wxaType) {
        this.wxaType = wxaType;
    }

    public MemberOrderMapBean getMemberOrderMap() {
        return memberOrderMap;
    }

    public void setMemberOrderMap(MemberOrderMapBean memberOrderMap) {
        this.memberOrderMap = memberOrderMap;
    }

    public int getMemberTotalCount() {
        return memberTotalCount;
    }

    public void setMemberTotalCount(int memberTotalCount) {
        this.memberTotalCount = memberTotalCount;
    }

    public int getNoReadMessageCount() {
        return noReadMessageCount;
    }

    public void setNoReadMessageCount(int noReadMessageCount) {
        this.noReadMessageCount = noReadMessageCount;
    }

    public int getZaiShouShangPinCount() {
        return zaiShouShangPinCount;
    }

    public void setZaiShouShangPinCount(int zaiShouShangPinCount) {
        this.zaiShouShangPinCount = zaiShouShangPinCount;
    }

    public ButtonStatusAndRate getSynchronousButtonStatusAndRate() {
        return synchronousButtonStatusAndRate;
    }

    public void setSynchronousButtonStatusAndRate(ButtonStatusAndRate synchronousButtonStatusAndRate) {
        this.synchronousButtonStatusAndRate = synchronousButtonStatusAndRate;
    }

    public String getStoreDisplayImages() {
        return storeDisplayImages;
    }

    public void setStoreDisplayImages(String storeDisplayImages) {
        this.storeDisplayImages = storeDisplayImages;
    }

    public int getArticleStatus() {
        return articleStatus;
    }

    public void setArticleStatus(int articleStatus) {
        this.articleStatus = articleStatus;
    }

    public int getIsShowSubscribeOrder() {
        return isShowSubscribeOrder;
    }

    public void setIsShowSubscribeOrder(int isShowSubscribeOrder) {
        this.isShowSubscribeOrder = isShowSubscribeOrder;
    }

    public int getIsShowReservationsOrder() {
        return isShowReservationsOrder;
    }

    public void setIsShowReservationsOrder(int isShowReservationsOrder) {
        this.isShowReservationsOrder = isShowReservationsOrder;
    }

    public int getHasHotonline() {
        return hasHotonline;
    }

    public void setHasHotonline(int hasHotonline) {
        this.hasHotonline = hasHotonline;
    }

    public String getHotOnline() {
        return hotOnline;
    }

    public void setHotOnline(String hotOnline) {
        this.hotOnline = hotOnline;
    }

    /**
     * Static nested, so it can be created without a MyStore, as in new
     * MyStore.MemberOrderMapBean(); its four counters start at 0 and are never summed or compared
     * in this class.
     */
    public static class MemberOrderMapBean {

        private int daiFaHuoCount;
        private int yiChengGongCount;
        private int daiTiHuoCount;
        private int daiFuKuanCount;

        public int getDaiFaHuoCount() {
            return daiFaHuoCount;
        }

        public void setDaiFaHuoCount(int daiFaHuoCount) {
            this.daiFaHuoCount = daiFaHuoCount;
        }

        public int getDaiFuKuanCount() {
            return daiFuKuanCount;
        }

        public void setDaiFuKuanCount(int daiFuKuanCount) {
            this.daiFuKuanCount = daiFuKuanCount;
        }

        public int getDaiTiHuoCount() {
            return daiTiHuoCount;
        }

        public void setDaiTiHuoCount(int daiTiHuoCount) {
            this.daiTiHuoCount = daiTiHuoCount;
        }

        public int getYiChengGongCount() {
            return yiChengGongCount;
        }

        public void setYiChengGongCount(int yiChengGongCount) {
            this.yiChengGongCount = yiChengGongCount;
        }
    }

    /**
     * Not static, so creating one needs an enclosing instance, as in store.new
     * ButtonStatusAndRate(), and each instance keeps a hidden reference to that MyStore.
     */
    public class ButtonStatusAndRate{

          private int synchronousButtonStatus;
          /**
           * A double with no range check; any value, including a negative one or NaN, is stored as
           * given.
           */
          private double rate;

        public int getSynchronousButtonStatus() {
            return synchronousButtonStatus;
        }

        public void setSynchronousButtonStatus(int synchronousButtonStatus) {
            this.synchronousButtonStatus = synchronousButtonStatus;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }
    }
}
