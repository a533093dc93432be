/*
 * Lists express companies as option and value string pairs, each held in a nested static bean with
 * no logic.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * The express companies an after-sale return may be sent with.
 */
public class ExpressCompany {

    private List<ExpressCompanyBean> expressCompany;

    public List<ExpressCompanyBean> getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(List<ExpressCompanyBean> expressCompany) {
        this.expressCompany = expressCompany;
    }

    /**
     * Static, so an ExpressCompanyBean can be created without an enclosing ExpressCompany, which
     * reflection-based object builders require.
     */
    public static class ExpressCompanyBean {

        private String option;
        private String value;

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
