/*
 * Describes a sub-category module and resolves its templateName to one of three ModuleType
 * constants by exact string comparison, with Unknown as the fallback for null or unmatched labels.
 * getModuleType() recomputes this from the current templateName on each call. The other fields are
 * stored and returned as given.
 */
package com.ralsatix.mendian.model;

import java.util.List;

public class NewSubCategoryModule {

    public enum ModuleType {
        NewSubCategoryModule1("模板8-1001"),
        NewSubCategoryModule2("模板8-1002"),
        NewSubCategoryModule3("模板8-1003"),
        Unknown("unknown");

        ModuleType(String value) {
            this.value = value;
        }

        private String value;

        /**
         * Hard-coded to 4, which equals the three named constants plus Unknown; it is not computed
         * from values(), so it stays 4 if the constants change.
         */
        public static int size() {
            return 4;
        }

        /**
         * For example "模板8-1002" returns NewSubCategoryModule2, while "模板8-1004" or null matches
         * no branch and returns Unknown.
         */
        public static ModuleType getModuleType(String name) {
            ModuleType type = Unknown;
            if ("模板8-1001".equals(name)) {
                type = NewSubCategoryModule1;
            } else if ("模板8-1002".equals(name)) {
                type = NewSubCategoryModule2;
            } else if ("模板8-1003".equals(name)) {
                type = NewSubCategoryModule3;
            }
            return type;
        }
    }

    private String description;

    private int hasSpacing;

    private String name;

    private int showName;

    private String templateName;

    /**
     * Null until setContent is called; the list passed in is stored itself, so later changes to it
     * show through getContent.
     */
    private List<SubCategoryModelContent> content;

    public ModuleType getModuleType() {
        return ModuleType.getModuleType(templateName);
    }
    /*
     * Getter&Setter
     */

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

    public List<SubCategoryModelContent> getContent() {
        return content;
    }

    public void setContent(List<SubCategoryModelContent> content) {
        this.content = content;
    }


}
