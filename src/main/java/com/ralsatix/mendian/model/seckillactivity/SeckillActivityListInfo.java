/*
 * Wraps one page of SpecialActivityBean items together with a Page object and the int flag
 * isActivityOngoing. Apart from getters and setters it has no logic.
 */
package com.ralsatix.mendian.model.seckillactivity;

import com.ralsatix.mendian.model.Page;
import com.ralsatix.mendian.model.SpecialActivityBean;

import java.util.List;

public class SeckillActivityListInfo {

    private Page page;
    private int isActivityOngoing;
    /**
     * The setter keeps the caller's list reference and the getter hands back that same reference,
     * so edits made on either side show up in this bean. The list is null until set.
     */
    private List<SpecialActivityBean> storeSecondBuyActivityDataList;

    public List<SpecialActivityBean> getStoreSecondBuyActivityDataList() {
        return storeSecondBuyActivityDataList;
    }

    public void setStoreSecondBuyActivityDataList(List<SpecialActivityBean> storeSecondBuyActivityDataList) {
        this.storeSecondBuyActivityDataList = storeSecondBuyActivityDataList;
    }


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
