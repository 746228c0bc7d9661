/*
 * Holds type, merchant type, terminal type and model type for a type lookup request, all as
 * strings.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request;

public class TypeRequest {
    private String type;
    /*传1是标准，2是信用卡*/
    private String merType;

    private String posType;

    private String modeltype;

    /**
     * Leaves every field null; the one-argument constructor below sets only type.
     */
    public TypeRequest() {

    }

    public String getMerType() {
        return merType;
    }

    public void setMerType(String merType) {
        this.merType = merType;
    }
    public String getPosType() {
        return posType;
    }

    public void setPosType(String posType) {
        this.posType = posType;
    }

    public String getModeltype() {
        return modeltype;
    }

    public void setModeltype(String modeltype) {
        this.modeltype = modeltype;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TypeRequest(String type) {
        this.type = type;
    }

}
