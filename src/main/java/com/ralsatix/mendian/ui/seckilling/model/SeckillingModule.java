/*
 * Holds one seckill module's settings and data as a mutable bean: its name and the flag for
 * showing it, a spacing flag, the template name, content and product lists, a next-data URL, and a
 * local flag with left and right goods. The template name is the only input to the nested
 * ModuleType lookup. getModuleType re-runs that lookup on every call, so it always follows the
 * current template name. No setter validates or copies what it is given.
 */
package com.ralsatix.mendian.ui.seckilling.model;

import com.ralsatix.mendian.model.HomeContent;
import com.ralsatix.mendian.model.HomeGoodsMeta;

import java.util.ArrayList;
import java.util.List;

public class SeckillingModule {
    private boolean localModule;
    private HomeGoodsMeta localLeft;
    private HomeGoodsMeta localRight;
    /**
     * Read by NewModuleTwentySeckill: 0 hides the bottom line, and any other value shows it.
     */
    private int hasSpacing;
    private String description;
    private String name;
    /**
     * In NewModuleTwentySeckill only 0 hides the title row, so any non-zero value, not just 1,
     * shows it.
     */
    private int showName;  //是否显示模块名称 1：显示；0：不显示
    private String templateName;
    private List<HomeContent> content;
    private ArrayList<HomeGoodsMeta> productList;
    private String nextDataUrl;

    public boolean isLocalModule() {
        return localModule;
    }

    public void setLocalModule(boolean localModule) {
        this.localModule = localModule;
    }

    public enum ModuleType {
        SeckillingModule19("模板8-19"),
        SeckillingModule20("模板8-20"),
        Unknown("unknown");
        private String value;

        private ModuleType(String value) {
            this.value = value;
        }

        public static int size() {
            return 16;
        }

        /**
         * Matches the whole string exactly, for example "模板8-20" gives SeckillingModule20. Null,
         * an empty string or any other text falls through to Unknown, because equals is called on
         * the literal.
         */
        public static ModuleType getModuleType(String templateName) {
            ModuleType type = Unknown;
            if ("模板8-19".equals(templateName))
                type = SeckillingModule19;
            else if ("模板8-20".equals(templateName))
                type = SeckillingModule20;
            return type;
        }
    }

    /**
     * Not cached: calling setTemplateName later changes what this returns.
     */
    public ModuleType getModuleType() {
        return ModuleType.getModuleType(templateName);
    }

    public HomeGoodsMeta getLocalLeft() {
        return localLeft;
    }

    public void setLocalLeft(HomeGoodsMeta localLeft) {
        this.localLeft = localLeft;
    }

    public HomeGoodsMeta getLocalRight() {
        return localRight;
    }

    public void setLocalRight(HomeGoodsMeta localRight) {
        this.localRight = localRight;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getHasSpacing() {
        return hasSpacing;
    }

    public void setHasSpacing(int hasSpacing) {
        this.hasSpacing = hasSpacing;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getShowName() {
        return showName;
    }

    public void setShowName(int showName) {
        this.showName = showName;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public List<HomeContent> getContent() {
        return content;
    }

    public void setContent(List<HomeContent> content) {
        this.content = content;
    }

    public ArrayList<HomeGoodsMeta> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<HomeGoodsMeta> productList) {
        this.productList = productList;
    }

    public String getNextDataUrl() {
        return nextDataUrl;
    }

    public void setNextDataUrl(String nextDataUrl) {
        this.nextDataUrl = nextDataUrl;
    }
}
