/*
 * Carries three strings for a banner, a selection value, an image URL and a link URL, with plain
 * getters and setters; all start null and none is checked against or derived from another.
 */
package com.ralsatix.mendian.model;

public class NewHomeBanner {
	
	private String bannerSelect;
	
	private String bannerUrl;
	
	private String linkBannerUrl;
	
	public String getBannerSelect() {
		return bannerSelect;
	}

	public void setBannerSelect(String bannerSelect) {
		this.bannerSelect = bannerSelect;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	public String getLinkBannerUrl() {
		return linkBannerUrl;
	}

	public void setLinkBannerUrl(String linkBannerUrl) {
		this.linkBannerUrl = linkBannerUrl;
	}

	
}
