/*
 * Models the category page's left navigation: an ordered list of category settings, each with an
 * id, a name and a link target, plus the id of the category to select first. Nested static classes
 * hold each part, and the outer object only stores them.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * 分类页左侧的分类导航
 */
public class CategoryListV1810 {

    private List<CategorySetting> categorySettings;
    /**
     * The category selected first.
     */
    private FirstNavigation category_first_navigation;

    public List<CategorySetting> getCategorySettings() {
        return categorySettings;
    }

    public void setCategorySettings(List<CategorySetting> categorySettings) {
        this.categorySettings = categorySettings;
    }

    public FirstNavigation getCategory_first_navigation() {
        return category_first_navigation;
    }

    public void setCategory_first_navigation(FirstNavigation category_first_navigation) {
        this.category_first_navigation = category_first_navigation;
    }

    public static class CategorySetting {

        private long id;
        private String name;
        private CategoryContentJson contentJson;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public CategoryContentJson getContentJson() {
            return contentJson;
        }

        public void setContentJson(CategoryContentJson contentJson) {
            this.contentJson = contentJson;
        }
    }

    /**
     * Its id is a String while CategorySetting ids are longs, so matching the first selection
     * needs a conversion, for example comparing "12" with String.valueOf(12L).
     */
    public static class FirstNavigation {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
