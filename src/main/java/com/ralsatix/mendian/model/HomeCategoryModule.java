/*
 * Describes one home-page module: its raw type string, display fields, product lists, banners and
 * two side products. The nested enum turns the raw string into a known type, and getModule and
 * isKnownModule repeat that lookup on every call instead of caching it. getProducts prefers
 * products and falls back to productList. getCategory builds a Category from the id string and the
 * name.
 */
package com.ralsatix.mendian.model;

import java.util.ArrayList;

public class HomeCategoryModule {
	private String moduleType;
	private String nextDataUrl;
	private String name;
	private String linkUrl;
	private int weight;
	private ArrayList<HomeGoodsMeta> productList;
	
	private String detail;
	private String categoryId;
	private ArrayList<HomeGoodsMeta> products;
	private ArrayList<HomeCategoryProducts> categoryProducts;
	private ArrayList<HomeCategoryBanner> banner;
	private boolean localModule;
	private HomeGoodsMeta localLeft;
	private HomeGoodsMeta localRight;

	public boolean isLocalModule() {
		return localModule;
	}
	public void setLocalModule(boolean localModule) {
		this.localModule = localModule;
	}


	public HomeGoodsMeta getLocalLeft() {
		return localLeft;
	}
	public void setLocalLeft(HomeGoodsMeta localLeft) {
		this.localLeft = localLeft;
	}
	public HomeGoodsMeta getLocalRight() {
		return localRight;
	}

	public void setLocalRight(HomeGoodsMeta localRight) {
		this.localRight = localRight;
	}
	
	/**
	 * Each constant wraps the raw string it matches; Unknown is only ever returned as
	 * getModuleType's fallback.
	 */
	public enum ModuleType {
		Category("category"), //特定分类的商品专区
		Season("season"), //季节专区
		Hot("hot"), //热卖专区
		All("all"), //综合专区
		Unknown("unknown");
		
		private String value;
		private ModuleType(String v) {
			this.value = v;
		}
		
		/**
		 * Returns a fixed 4, the count of constants other than Unknown, so adding a constant means
		 * updating this by hand.
		 */
		public static int size() {
			return 4;
		}
		
		/**
		 * The comparison runs as constant.value.equals(v), so a null v gives Unknown instead of
		 * throwing; matching is case-sensitive, so "Hot" also gives Unknown.
		 */
		public static ModuleType getModuleType(String v) {
			ModuleType type = ModuleType.Unknown;
			
			if (Category.value.equals(v)) {
				type = Category;
			} else if (Season.value.equals(v)) {
				type = Season;
			} else if (Hot.value.equals(v)) {
				type = Hot;
			} else if (All.value.equals(v)) {
				type = All;
			}
			
			return type;
		} 
		
	}
	
	public ModuleType getModule() {
		return ModuleType.getModuleType(moduleType);
	}
	
	/**
	 * True only for the four named types; false for null, "unknown" or any unmatched string.
	 */
	public boolean isKnownModule() {
		return ModuleType.getModuleType(moduleType) != ModuleType.Unknown;
	}
	
	public String getModuleType() {
		return moduleType;
	}
	
	public void setModuleType(String moduleType) {
		this.moduleType = moduleType;
	}
	
	public String getNextDataUrl() {
		return nextDataUrl;
	}
	
	public void setNextDataUrl(String nextDataUrl) {
		this.nextDataUrl = nextDataUrl;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getLinkUrl() {
		return linkUrl;
	}
	
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	
	public int getWeight() {
		return weight;
	}
	
	public void setWeight(int weight) {
		this.weight = weight;
	}
	
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	
	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	/**
	 * Returns products if it is non-null, else productList, which may also be null; an empty but
	 * non-null products list wins over a filled productList.
	 */
	public ArrayList<HomeGoodsMeta> getProducts() {
		return products == null ? productList : products;
	}
	public void setProducts(ArrayList<HomeGoodsMeta> products) {
		this.products = products;
	}
	
	public ArrayList<HomeCategoryProducts> getCategoryProducts() {
		return categoryProducts;
	}
	public void setCategoryProducts(
			ArrayList<HomeCategoryProducts> categoryProducts) {
		this.categoryProducts = categoryProducts;
	}
	public ArrayList<HomeCategoryBanner> getBanner() {
		return banner;
	}
	public void setBanner(ArrayList<HomeCategoryBanner> banner) {
		this.banner = banner;
	}

	public ArrayList<HomeGoodsMeta> getProductList() {
		return productList;
	}

	public void setProductList(ArrayList<HomeGoodsMeta> productList) {
		this.productList = productList;
	}
	
	/**
	 * Any parse failure, including a null or "abc" categoryId, leaves id at 0; for example "12"
	 * gives Category(12, name). A new Category is built on each call.
	 */
	public Category getCategory() {
		int id = 0;
		try {
			id = Integer.parseInt(categoryId);
		} catch (Exception e) {}
		
		return new Category(id, name);
	}
}
