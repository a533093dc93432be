/*
 * Serializable pairing of purchase limits with running sums: restrictHistoryBuy goes with
 * historySum for the cycle, and restrictDayBuy goes with daySum for one day. Nothing here compares
 * them. A caller works out what remains, for example a limit of 5 with a sum of 3 leaves 2. A
 * limit of -1 means no limit, so that subtraction does not apply.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * A product's purchase limits and what the user has bought against them; -1 = no limit.
 */
public class RestrictInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int restrictHistoryBuy; // 周期内限购件数
    private int historySum;
    private int restrictDayBuy; // 单日限购件数
    private int daySum;
    /**
     * An unset cycle reads 0.
     */
    private int restrictCycle; // 限购周期（天），0=无

    public int getRestrictHistoryBuy() {
        return restrictHistoryBuy;
    }

    public void setRestrictHistoryBuy(int restrictHistoryBuy) {
        this.restrictHistoryBuy = restrictHistoryBuy;
    }

    public int getHistorySum() {
        return historySum;
    }

    public void setHistorySum(int historySum) {
        this.historySum = historySum;
    }

    public int getRestrictDayBuy() {
        return restrictDayBuy;
    }

    public void setRestrictDayBuy(int restrictDayBuy) {
        this.restrictDayBuy = restrictDayBuy;
    }

    public int getDaySum() {
        return daySum;
    }

    public void setDaySum(int daySum) {
        this.daySum = daySum;
    }

    public int getRestrictCycle() {
        return restrictCycle;
    }

    public void setRestrictCycle(int restrictCycle) {
        this.restrictCycle = restrictCycle;
    }
}
