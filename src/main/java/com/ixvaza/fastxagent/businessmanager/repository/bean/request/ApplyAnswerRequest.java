/*
 * Names one application by id and carries its answer in result; both are Strings with plain
 * getters and setters, and both start null.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request;

/**
 * 同意或拒绝申请
 */
public class ApplyAnswerRequest {
    private String id;
    // "0" 同意, "1" 拒绝
    private String result;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
