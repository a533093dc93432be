/*
 * Immutable event carrying one string, returned unchanged by its getter.
 */
package com.ralsatix.mendian.event;

/**
 * 编辑好的货号
 */
public class EditGoodNoEvent {
    private final String editGoodNo;

    public EditGoodNoEvent(String editGoodNo) {
        this.editGoodNo = editGoodNo;
    }

    public String getEditGoodNo() {
        return editGoodNo;
    }
}
