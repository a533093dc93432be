/*
 * Serializable holder of a user's identifiers, access token, nickname and icon, each a String that
 * stays null until set.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * A WeChat user: the login tokens and the profile.
 */
public class User implements Serializable {

    /**
     * Fixed stream version; changing it breaks reading of instances serialized before.
     */
    private static final long serialVersionUID = 2942021535446556882L;
    private String openId;
    private String unionId;
    /**
     * Held as a plain field and read back unchanged; nothing here checks or renews it.
     */
    private String accessToken;
    private String userNickname;
    private String userIcon;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }
}
