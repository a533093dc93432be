package com.ralsatix.mendian.model;

/**
 * Paging state of an activity list: the page returned and the number of pages.
 */
public class Page {

    private int current;
    private int pages;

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
}
