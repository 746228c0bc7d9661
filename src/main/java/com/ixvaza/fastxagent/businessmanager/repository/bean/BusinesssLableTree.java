/*
 * A tree-list node holding a name fixed at construction; getLayoutId always returns
 * R.layout.item_common_detailed, so every such node uses that row layout.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.uikit.widget.recyclertreeview.LayoutItemType;

/**
 * 树形结构，列表的展示(父级): the group title
 */
public class BusinesssLableTree implements LayoutItemType {
    private String name;

    public BusinesssLableTree(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_common_detailed;
    }
}
