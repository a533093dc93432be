/*
 * Describes a store module by id, name, switcher value and code string, and turns the code into a
 * ModuleType constant on request. The constant is computed from code on each call rather than
 * stored, so the two cannot drift apart.
 */
package com.ralsatix.mendian.model;

public class StoreModule {

    private String id;
    private int switcher;
    private String name;
    private String code;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getSwitcher() {
        return switcher;
    }

    public void setSwitcher(int switcher) {
        this.switcher = switcher;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A public field with no accessors; it defaults to false and nothing in this class reads or
     * sets it.
     */
    public boolean isEdited;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Because the result is derived from code on each call, calling setCode changes what this
     * returns; a null or unrecognised code gives Unknown.
     */
    public ModuleType getModuleType(){
        return ModuleType.getModuleType(code);
    }

    public enum ModuleType{
        StoreModule1("smartPicture"),
        StoreModule2("smartNotice"),
        StoreModule3("smartTag"),
        StoreModule4("smartArticle"),
        StoreModule5("smartGroup"),
        StoreModule6("smartSeckill"),//秒杀模块
        Unknown("unknown");

        /**
         * value mirrors each constant's code string but has no getter and is not read by
         * getModuleType.
         */
        private String value;

        ModuleType(String value){
            this.value=value;
        }

        /**
         * Compares with the literal first, so a null argument gives Unknown instead of throwing;
         * matching is exact and case-sensitive, so "smartTag" gives StoreModule3 while "SmartTag"
         * gives Unknown. A new constant needs its own branch here, since the value field is not
         * consulted.
         */
        public static ModuleType getModuleType(String value){
            if("smartPicture".equals(value)){
                return StoreModule1;
            }else if("smartNotice".equals(value)){
                return StoreModule2;
            }else if("smartTag".equals(value)){
                return StoreModule3;
            }else if("smartArticle".equals(value)){
                return StoreModule4;
            }else if("smartGroup".equals(value)){
                return StoreModule5;
            }else if("smartSeckill".equals(value)){
                return StoreModule6;
            }
            return Unknown;
        }
    }
}
