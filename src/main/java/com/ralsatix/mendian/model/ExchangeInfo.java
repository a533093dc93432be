/*
 * Groups a coin count, a link string and a nested image holder. Each part is set and read
 * separately, and the nested holder may be absent.
 */
package com.ralsatix.mendian.model;

public class ExchangeInfo {
    private RegSucessImgMap regSucessImgMap;

    private String link_url;

    private int coins;

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public RegSucessImgMap getRegSucessImgMap() {
        return regSucessImgMap;
    }

    public void setRegSucessImgMap(RegSucessImgMap regSucessImgMap) {
        this.regSucessImgMap = regSucessImgMap;
    }

    /**
     * Because this is a non-static inner class, each instance is bound to an enclosing
     * ExchangeInfo, so outside code must create it as outer.new RegSucessImgMap().
     */
    public class RegSucessImgMap {
        private String img1334;

        public String getImg1334() {
            return img1334;
        }

        public void setImg1334(String img1334) {
            this.img1334 = img1334;
        }
    }
}
