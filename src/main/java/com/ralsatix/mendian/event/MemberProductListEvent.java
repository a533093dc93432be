/*
 * Event with a fixed type. The one-argument constructor leaves id and what at 0, so only the
 * three-argument form carries the product id and count that type 3 needs.
 */
package com.ralsatix.mendian.event;

/**
 * 商品列表事件: 1,2,5 刷新; 3 商品 id 的上传数改为 what; 4 重绘
 */
public class MemberProductListEvent {
    private final int type;
    private int id;
    private int what;

    public MemberProductListEvent(int type) {
        this.type = type;
    }

    public MemberProductListEvent(int type, int id, int what) {
        this.type = type;
        this.id = id;
        this.what = what;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public int getWhat() {
        return what;
    }
}
