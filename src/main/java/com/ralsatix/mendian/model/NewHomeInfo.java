/*
 * Groups a place name, a list of NewHomeModule entries, a PageQuery and a hasTag flag, with plain
 * accessors that store and return the references exactly as given.
 */
package com.ralsatix.mendian.model;

import java.util.List;

public class NewHomeInfo {
    private String activity_place_name;
    private List<NewHomeModule> modules;
    private PageQuery pageQuery;
    
    private boolean hasTag;

    public String getActivity_place_name() {
        return activity_place_name;
    }

    public void setActivity_place_name(String activity_place_name) {
        this.activity_place_name = activity_place_name;
    }

    public List<NewHomeModule> getModules() {
        return modules;
    }

    public void setModules(List<NewHomeModule> modules) {
        this.modules = modules;
    }

	public PageQuery getPageQuery() {
		return pageQuery;
	}

	public void setPageQuery(PageQuery pageQuery) {
		this.pageQuery = pageQuery;
	}

	/**
	 * The boolean getter uses the get prefix rather than is; it returns false until
	 * setHasTag(true) is called.
	 */
	public boolean getHasTag() {
		return hasTag;
	}

	public void setHasTag(boolean hasTag) {
		this.hasTag = hasTag;
	}
    
    
}
