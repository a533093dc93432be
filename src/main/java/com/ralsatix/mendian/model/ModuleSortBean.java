/*
 * Carries one module's id, switcher value and sort position for a sort submission, with no checks
 * on any of them.
 */
package com.ralsatix.mendian.model;

/**
 * <p>
 *     提交模块排序的bean
 * </p>
 *
 */
public class ModuleSortBean {
    /**
     * id	string	模块id
     * switcher	int	开关
     * sort	int	排序
     */

    private String id;
    private int switcher;
    private int sort;

    /**
     * The no-argument constructor leaves id null and switcher and sort at 0; the three-argument
     * one sets all fields at once.
     */
    public ModuleSortBean() {
    }

    public ModuleSortBean(String id, int switcher, int sort) {
        this.id = id;
        this.switcher = switcher;
        this.sort = sort;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSwitcher() {
        return switcher;
    }

    public void setSwitcher(int switcher) {
        this.switcher = switcher;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
