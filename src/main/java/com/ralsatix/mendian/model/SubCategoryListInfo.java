/*
 * Pairs a list of NewSubCategoryModule entries with a PageQuery for paging. Both stay null until
 * set, and the setters keep the given references without copying.
 */
package com.ralsatix.mendian.model;

import java.util.List;

public class SubCategoryListInfo {

    /**
     * modules
     */
    private List<NewSubCategoryModule> modules;
    /**
     * pageQuery
     */
    private PageQuery pageQuery;

    public List<NewSubCategoryModule> getModules() {
        return modules;
    }

    public void setModules(List<NewSubCategoryModule> modules) {
        this.modules = modules;
    }

    public PageQuery getPageQuery() {
        return pageQuery;
    }

    public void setPageQuery(PageQuery pageQuery) {
        this.pageQuery = pageQuery;
    }
}
