/*
 * Holds one page of store team-buy activity entries together with paging info and an int activity
 * flag. Each accessor reads or writes one field directly, with no checks or defaults beyond Java's
 * own.
 */
package com.ralsatix.mendian.model;

import java.util.List;

public class GroupBuyManagerListInfo{
	private Page page;
	private int isActivityOngoing;

	public List<SpecialActivityBean> getStoreTeamBuyActivityDataList() {
		return storeTeamBuyActivityDataList;
	}

	public void setStoreTeamBuyActivityDataList(List<SpecialActivityBean> storeTeamBuyActivityDataList) {
		this.storeTeamBuyActivityDataList = storeTeamBuyActivityDataList;
	}

	/**
	 * Declared after its accessors but works the same; it is null until set, and the getter
	 * returns the stored list itself.
	 */
	private List<SpecialActivityBean> storeTeamBuyActivityDataList;

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

	public int getIsActivityOngoing() {
		return isActivityOngoing;
	}

	public void setIsActivityOngoing(int isActivityOngoing) {
		this.isActivityOngoing = isActivityOngoing;
	}
}
