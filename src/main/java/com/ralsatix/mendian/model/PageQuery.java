package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * Paging state of a list reply: the page returned and whether more pages follow.
 */
public class PageQuery implements Serializable {

    private static final long serialVersionUID = 1L;

    private int page;
    private boolean more;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
