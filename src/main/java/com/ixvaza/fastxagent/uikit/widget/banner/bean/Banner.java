package com.ixvaza.fastxagent.uikit.widget.banner.bean;

import java.io.Serializable;

/**
 * One banner page: a served image (imgUrl) or, for the built-in defaults, a drawable (resId), and
 * the page a tap opens (hrelUrl, titled title).
 */
public class Banner implements Serializable {
    private int resId;
    private String imgUrl;
    private String hrelUrl;
    private String title;

    public Banner(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getHrelUrl() {
        return hrelUrl;
    }

    public String getTitle() {
        return title;
    }
}
