/*
 * Holds one express company's id and Chinese and English names as Strings, with no logic.
 */
package com.ralsatix.mendian.model.storeaftersale;

/**
 * 快递公司实体类
 *
 */
public class StoreExpressCompanyBean {
    /**
     * These field names start with capitals. The setters assign them without this. because each
     * lowercase parameter differs in case, and Java treats the two as distinct names.
     */
    private String Id;// 快递公司Id
    private String CnName;//中文名称
    private String EngName;//英文名称

    public String getCnName() {
        return CnName;
    }

    public void setCnName(String cnName) {
        CnName = cnName;
    }

    public String getEngName() {
        return EngName;
    }

    public void setEngName(String engName) {
        EngName = engName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
