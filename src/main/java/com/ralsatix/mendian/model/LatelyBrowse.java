/*
 * Serializable result for a recently browsed product list, pairing LatelyProduct entries with
 * their PageQuery; both stay null until set.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;
import java.util.List;

public class LatelyBrowse implements Serializable {
	
	/**
	 * 最近浏览商品列表的返回参数
	 */
	private static final long serialVersionUID = 6700562092428546226L;
	private PageQuery pageQuery;
	private List<LatelyProduct> list;
	public List<LatelyProduct> getList() {
		return list;
	}
	public void setList(List<LatelyProduct> list) {
		this.list = list;
	}
	public PageQuery getPageQuery() {
		return pageQuery;
	}
	public void setPageQuery(PageQuery pageQuery) {
		this.pageQuery = pageQuery;
	}

}
