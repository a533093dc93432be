/*
 * Holds a paged list of goods: current and pages as two counters, and records, a list of
 * RecordsBean, each carrying id, name, clothesNumber and firstDetailImage. Every member is a plain
 * getter or setter; nothing ties current to pages or keeps records non-null.
 */
package com.ralsatix.mendian.ui.member.product.model;

import java.util.List;

public class SupplerGood {

    private int current;
    private int pages;
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Static nested, so it is created without an enclosing SupplerGood instance; its implicit
     * no-argument constructor is its only one.
     */
    public static class RecordsBean {
        private long id;
        private String name;
        private String clothesNumber;
        private String firstDetailImage;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getClothesNumber() {
            return clothesNumber;
        }

        public void setClothesNumber(String clothesNumber) {
            this.clothesNumber = clothesNumber;
        }

        public String getFirstDetailImage() {
            return firstDetailImage;
        }

        public void setFirstDetailImage(String firstDetailImage) {
            this.firstDetailImage = firstDetailImage;
        }
    }
}
