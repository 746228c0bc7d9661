package com.ixvaza.fastxagent.uikit.widget.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One node of assets/areaList.json: a province holds cities in children, a city holds districts.
 */
public class CityBean implements Serializable {
    private String code;
    private String name;
    private List<CityBean> children;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getChildren() {
        return children;
    }
}
