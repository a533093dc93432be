/*
 * Event with a fixed list tag and a needShowEmpty flag. The flag starts false and changes only
 * through its setter, so a sender sets it after construction.
 */
package com.ralsatix.mendian.event;

/**
 * 店铺优惠券列表 tag 需要刷新, 或 needShowEmpty 时显示空页面
 */
public class StoreCouponEvent {
    private final int tag;
    private boolean needShowEmpty;

    public StoreCouponEvent(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public boolean isNeedShowEmpty() {
        return needShowEmpty;
    }

    public void setNeedShowEmpty(boolean needShowEmpty) {
        this.needShowEmpty = needShowEmpty;
    }
}
