/*
 * A Serializable goods line with a name, an image string, a colour, a size, a count and a price.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * One goods line of a store order.
 */
public class StoreOrderDetail implements Serializable {

    private static final long serialVersionUID = -207261560893432040L;
    private String name;
    /**
     * A single String even though the name is plural; nothing here splits it into several images.
     */
    private String summaryImages;
    private String color;
    private String size;
    /**
     * count and price are stored separately and never multiplied here. A line total is left to the
     * caller, and double arithmetic may not be exact: 3 × 19.9 gives 59.699999999999996.
     */
    private int count;
    private double price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummaryImages() {
        return summaryImages;
    }

    public void setSummaryImages(String summaryImages) {
        this.summaryImages = summaryImages;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
