/*
 * Holds one leaf row of a two-level detail tree: a left label, a right value, a key, an optional
 * merchant number and a signature flag. Each constructor fills a different subset of these fields,
 * and the ones it skips stay null or false.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.uikit.widget.recyclertreeview.LayoutItemType;

/**
 * 树形结构，列表的展示(子级)
 */
public class BusinesssLableInfoTree implements LayoutItemType {
    /**
     * 左侧标签
     */
    public String lable;
    /**
     * 右侧显示内容
     */
    public String text;

    // 下标
    public String key;
    // 商户号
    public String merNo;
    // 是否有签名图片
    public boolean isSignature;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSignature() {
        return isSignature;
    }

    public void setSignature(boolean signature) {
        isSignature = signature;
    }

    /**
     * Leaves merNo null and isSignature false, so rows built here carry no merchant number.
     */
    public BusinesssLableInfoTree(String lable, String text, String key) {
        this.lable = lable;
        this.text = text;
        this.key = key;
    }

    public BusinesssLableInfoTree(String lable, String text, String key,String merNo) {
        this.lable = lable;
        this.text = text;
        this.key = key;
        this.merNo = merNo;
    }

    /**
     * Stores its boolean as isSignature and leaves key and merNo null, so getKey returns null for
     * rows built this way.
     */
    public BusinesssLableInfoTree(String left,String right,boolean isMargin){
        this.lable = left;
        this.text = right;
        this.isSignature = isMargin;
    }

    /**
     * Returns one fixed layout resource for every instance, whatever its field values.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_common_detailed_item;
    }
}
