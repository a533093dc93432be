/*
 * Holds one entry of a home module as plain fields with paired getters and setters, plus the
 * nested BannerInfo and ImageInfo types. An entry can hold further entries of its own type, either
 * in the three fixed slots big, smallOne and smallTwo or in the imgCont list, so a template reads
 * them the same way it reads the top entry. Setters store the value as given with no checks.
 * Getters hand back the stored reference, so changing a returned list changes this entry. Numbers
 * read 0 and references read null until set.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * One entry of a home module's content; each module template reads the fields it shows.
 */
public class HomeContent {

    /**
     * The link's page type (HomeUtils.toPageByType).
     */
    private int type;
    private String linkUrl;
    /**
     * The statistics id of a link.
     */
    private String code;
    private String name;
    private String title;
    private String message;
    /**
     * The three picture fields are kept apart and none falls back to another, so a template reads
     * whichever one its module fills and gets null from the rest.
     */
    private String image;
    private String imageUrl;
    private String imgUrl;
    /**
     * In units of a 750-wide design.
     */
    private String height;
    /**
     * The three extra heights are text, like height, and nothing here parses them, so a reader
     * converts each one and must handle a null or non-numeric value itself.
     */
    private String heightOne;
    private String heightTwo;
    private String heightThree;
    /**
     * These three slots nest the same type and each is null unless set, so a template checks
     * before reading into one; the nesting can go as deep as the data does.
     */
    private HomeContent big;
    private HomeContent smallOne;
    private HomeContent smallTwo;
    /**
     * imgCont nests whole entries, while imgList holds the lighter ImageInfo pictures; both stay
     * null, not empty, when unset.
     */
    private List<HomeContent> imgCont;
    private List<ImageInfo> imgList;
    /**
     * products holds Goods rather than Product, and is null until set.
     */
    private List<Goods> products;
    /**
     * banner and seeMore share BannerInfo, so the same fields describe both, and either may be
     * null.
     */
    private BannerInfo banner;
    private BannerInfo seeMore;
    private String videoUrl;
    /**
     * jumpType is an int separate from type; each reads 0 when unset, so a 0 cannot be told apart
     * from a missing value.
     */
    private int jumpType;
    private String jumpUrl;
    /**
     * The relative address of a module's goods list.
     */
    private String url;
    /**
     * productNumber is a long, so a count past the int range still fits; it reads 0 when absent.
     */
    private long productNumber;
    /**
     * A tag's target id.
     */
    private String nid;
    /**
     * brandIds is one string, not a list, so any splitting into ids happens in the reader.
     */
    private String brandIds;
    private String dynamicPotoId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeightOne() {
        return heightOne;
    }

    public void setHeightOne(String heightOne) {
        this.heightOne = heightOne;
    }

    public String getHeightTwo() {
        return heightTwo;
    }

    public void setHeightTwo(String heightTwo) {
        this.heightTwo = heightTwo;
    }

    public String getHeightThree() {
        return heightThree;
    }

    public void setHeightThree(String heightThree) {
        this.heightThree = heightThree;
    }

    public HomeContent getBig() {
        return big;
    }

    public void setBig(HomeContent big) {
        this.big = big;
    }

    public HomeContent getSmallOne() {
        return smallOne;
    }

    public void setSmallOne(HomeContent smallOne) {
        this.smallOne = smallOne;
    }

    public HomeContent getSmallTwo() {
        return smallTwo;
    }

    public void setSmallTwo(HomeContent smallTwo) {
        this.smallTwo = smallTwo;
    }

    public List<HomeContent> getImgCont() {
        return imgCont;
    }

    public void setImgCont(List<HomeContent> imgCont) {
        this.imgCont = imgCont;
    }

    public List<ImageInfo> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImageInfo> imgList) {
        this.imgList = imgList;
    }

    public List<Goods> getProducts() {
        return products;
    }

    public void setProducts(List<Goods> products) {
        this.products = products;
    }

    public BannerInfo getBanner() {
        return banner;
    }

    public void setBanner(BannerInfo banner) {
        this.banner = banner;
    }

    public BannerInfo getSeeMore() {
        return seeMore;
    }

    public void setSeeMore(BannerInfo seeMore) {
        this.seeMore = seeMore;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(long productNumber) {
        this.productNumber = productNumber;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(String brandIds) {
        this.brandIds = brandIds;
    }

    public String getDynamicPotoId() {
        return dynamicPotoId;
    }

    public void setDynamicPotoId(String dynamicPotoId) {
        this.dynamicPotoId = dynamicPotoId;
    }

    /**
     * A banner or the "see more" link of a goods module.
     */
    public static class BannerInfo {

        private String bannerImg;
        /**
         * The banner height is text, like the heights of the outer entry, and is converted by
         * whoever lays out the picture.
         */
        private String bannerHeight;
        /**
         * skipType is numeric and skipContent is text; skipType reads 0 when unset.
         */
        private int skipType;
        private String skipContent;
        /**
         * This code belongs to the banner alone and is separate from the enclosing entry's code.
         */
        private String code;

        public String getBannerImg() {
            return bannerImg;
        }

        public void setBannerImg(String bannerImg) {
            this.bannerImg = bannerImg;
        }

        public String getBannerHeight() {
            return bannerHeight;
        }

        public void setBannerHeight(String bannerHeight) {
            this.bannerHeight = bannerHeight;
        }

        public int getSkipType() {
            return skipType;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public String getSkipContent() {
            return skipContent;
        }

        public void setSkipContent(String skipContent) {
            this.skipContent = skipContent;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * One picture of a picture grid module and where it links to.
     */
    public static class ImageInfo {

        private String imgUrl;
        /**
         * The link's page type, as a number.
         */
        private String imgSelect;
        /**
         * imgSelect holds its number as text, so a reader parses it, for example "3" to 3, before
         * choosing a page; linkImgUrl is the link's own address, apart from imgUrl.
         */
        private String linkImgUrl;
        /**
         * Each picture has its own code, apart from the entry's code.
         */
        private String code;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgSelect() {
            return imgSelect;
        }

        public void setImgSelect(String imgSelect) {
            this.imgSelect = imgSelect;
        }

        public String getLinkImgUrl() {
            return linkImgUrl;
        }

        public void setLinkImgUrl(String linkImgUrl) {
            this.linkImgUrl = linkImgUrl;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
