/*
 * Event built either from a step, which leaves id null, or from an id, which leaves step at 0. The
 * id can still be set later, but step has no setter.
 */
package com.ralsatix.mendian.event;

/**
 * 发布商品: 已保存 step 这一步, 商品 id
 */
public class PublishProductEvent {
    private int step;
    private String id;

    public PublishProductEvent(int step) {
        this.step = step;
    }

    public PublishProductEvent(String id) {
        this.id = id;
    }

    public int getStep() {
        return step;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
