/*
 * Holds a terminal total and the remaining available count, both as strings, so arithmetic between
 * them needs parsing first.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response;

public class MachineCountResult {
    // 机具数量
    private String count;
    // 剩余可用数量
    private String surplusCount;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(String surplusCount) {
        this.surplusCount = surplusCount;
    }
}
