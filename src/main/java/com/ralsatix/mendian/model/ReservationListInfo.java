/*
 * Holds one page of reservations under the key page, with the current page number, a flag for more
 * pages and the records.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * Readers go from page to records; both are null until set.
 */
public class ReservationListInfo {

    private RecordPage page;

    public RecordPage getPage() {
        return page;
    }

    public void setPage(RecordPage page) {
        this.page = page;
    }

    /**
     * One page of reservations.
     */
    public static class RecordPage {

        private int current;
        /**
         * The boolean default is false, so a reply missing this flag ends paging.
         */
        private boolean more;
        private List<ReservationBean> records;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public boolean isMore() {
            return more;
        }

        public void setMore(boolean more) {
            this.more = more;
        }

        public List<ReservationBean> getRecords() {
            return records;
        }

        public void setRecords(List<ReservationBean> records) {
            this.records = records;
        }
    }
}
