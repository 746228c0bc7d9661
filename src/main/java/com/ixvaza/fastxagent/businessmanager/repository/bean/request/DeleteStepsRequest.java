package com.ixvaza.fastxagent.businessmanager.repository.bean.request;

/**
 * Deletes one saved agent registration step by its id.
 */
public class DeleteStepsRequest {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
