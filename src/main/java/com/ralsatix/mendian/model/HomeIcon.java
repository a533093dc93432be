package com.ralsatix.mendian.model;

/**
 * The icon of one tab of the main screen's navigation.
 */
public class HomeIcon {

    /**
     * 0 home, 1 category, 2 cart, 3 account.
     */
    private int index;
    private String iconUrl;
    /**
     * The icon of the selected tab.
     */
    private String iconOnUrl;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconOnUrl() {
        return iconOnUrl;
    }

    public void setIconOnUrl(String iconOnUrl) {
        this.iconOnUrl = iconOnUrl;
    }
}
