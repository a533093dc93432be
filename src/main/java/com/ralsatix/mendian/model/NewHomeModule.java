/*
 * Describes one home-page module and maps its templateName label to a ModuleType constant through
 * a chain of exact string comparisons, falling back to Unknown. getModuleType() recomputes that
 * mapping on every call, so changing templateName changes the reported type at once. The remaining
 * fields (content, a product list, two side items, two flags and a next-data URL) are stored and
 * returned as given.
 */
package com.ralsatix.mendian.model;

import java.util.ArrayList;
import java.util.List;

public class NewHomeModule {

    public enum ModuleType {
        NewHomeModule1("模板8-1"),
        NewHomeModule3("模板8-3"),
        NewHomeModule6("模板8-6"),
        NewHomeModule9("模板8-9"),
        NewHomeModule16("模板8-16"),
        /**
         * Declared after NewHomeModule16, so ordinals do not follow the label numbers:
         * NewHomeModule16 has ordinal 4 and NewHomeModule12 has ordinal 5.
         */
        NewHomeModule12("模板8-12"),  
        NewHomeModule21("模板8-21"),
        NewHomeModule22("模板8-22"),
        NewHomeModule23("模板8-23"),
        NewHomeModule24("模板8-24"),
        NewHomeModule25("模板8-25"),
        NewHomeModule26("模板8-26"),
        NewHomeModule27("模板8-27"),
        
        
        Unknown("unknown");

        ModuleType(String value) {
            this.value = value;
        }

        /**
         * Set once by the constructor from each constant's label; the lookup below compares
         * literal strings instead of reading this field.
         */
        private String value;

        /**
         * Hard-coded rather than computed from values(), so adding or removing a constant leaves
         * the returned number unchanged.
         */
        public static int size() {
            return 16;
        }

        /**
         * Matching is exact and case-sensitive: a null name, or a label such as "模板8-2" with no
         * branch, falls through every test and returns Unknown. Calling equals on the literal
         * keeps a null name from throwing. Every label is distinct, so branch order does not
         * affect the result, but a new constant also needs its own branch here.
         */
        public static ModuleType getModuleType(String name) {
            ModuleType type = Unknown;
            if ("模板8-1".equals(name)) {
                type = NewHomeModule1;
            } else if ("模板8-3".equals(name)) {
                type = NewHomeModule3;
            } else if ("模板8-6".equals(name)) {
                type = NewHomeModule6;
            } else if ("模板8-9".equals(name)) {
                type = NewHomeModule9;
            } else if ("模板8-12".equals(name)) {
                type = NewHomeModule12;
            } else if ("模板8-16".equals(name)) {
                type = NewHomeModule16;
            } else if ("模板8-21".equals(name)) {
            	type = NewHomeModule21;
            } else if ("模板8-22".equals(name)) {
            	type = NewHomeModule22;
            } else if ("模板8-23".equals(name)) {
            	type = NewHomeModule23;
            } else if ("模板8-24".equals(name)) {
            	type = NewHomeModule24;
            } else if ("模板8-25".equals(name)) {
            	type = NewHomeModule25;
            } else if ("模板8-26".equals(name)) {
            	type = NewHomeModule26;
            } else if ("模板8-27".equals(name)) {
            	type = NewHomeModule27;
            } 
            return type;
        }
    }
    
    /**
     * Neither this flag nor localModule is consulted by getModuleType, so both can be set
     * independently of templateName.
     */
    private boolean moduleTwentySix;
    
    private boolean localModule;

    private String description;

    private int hasSpacing;

    private String name;

    private int showName;

    private String templateName;

    private List<HomeContent> content;
    /**
     * Declared as ArrayList rather than List, so the setter only accepts an ArrayList or a
     * subclass of it.
     */
    private ArrayList<HomeGoodsMeta> productList;
    
    private HomeGoodsMeta localLeft;
    private HomeGoodsMeta localRight;

    private String nextDataUrl;
    
    public boolean isModuleTwentySix() {
		return moduleTwentySix;
	}

	public void setModuleTwentySix(boolean moduleTwentySix) {
		this.moduleTwentySix = moduleTwentySix;
	}
	
    public boolean isLocalModule() {
		return localModule;
	}

	public void setLocalModule(boolean localModule) {
		this.localModule = localModule;
	}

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
