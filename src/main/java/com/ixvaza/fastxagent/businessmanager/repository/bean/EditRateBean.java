/*
 * Holds one rate row: key is fixed at construction, while value and newValue each have a setter.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean;

/**
 * One editable rate row. newValue stays "initial" until the row is stepped.
 */
public class EditRateBean {
    private String key;
    private String value;
    /**
     * Readers can compare this with the literal "initial" to see whether any other value has been
     * set.
     */
    private String newValue = "initial";

    public EditRateBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getNewValue() {
        return newValue;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }
}
