/*
 * Bundles one home-page query result: a next-data URL, paging state, a product list and a tag
 * list, all stored and returned by reference.
 */
package com.ralsatix.mendian.model;

import java.util.ArrayList;
import java.util.List;

public class HomeQueryData {
	private String nextDataUrl;
	private PageQuery pageQuery;
	/**
	 * Declared as ArrayList while tagList uses List, so setProductList accepts only ArrayList
	 * instances.
	 */
	private ArrayList<HomeGoodsMeta> productList;

	private List<HomeContent> tagList;
	

	public String getNextDataUrl() {
		return nextDataUrl;
	}

	public void setNextDataUrl(String nextDataUrl) {
		this.nextDataUrl = nextDataUrl;
	}

	public PageQuery getPageQuery() {
		return pageQuery;
	}

	public void setPageQuery(PageQuery pageQuery) {
		this.pageQuery = pageQuery;
	}

	public ArrayList<HomeGoodsMeta> getProductList() {
		return productList;
	}

	public void setProductList(ArrayList<HomeGoodsMeta> productList) {
		this.productList = productList;
	}

	public List<HomeContent> getTagList() {
		return tagList;
	}

	public void setTagList(List<HomeContent> tagList) {
		this.tagList = tagList;
	}


}
