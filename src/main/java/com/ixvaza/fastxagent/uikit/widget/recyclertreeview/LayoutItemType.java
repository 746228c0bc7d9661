package com.ixvaza.fastxagent.uikit.widget.recyclertreeview;

/**
 * Content of a tree row: its layout id picks the TreeViewBinder that shows it.
 */
public interface LayoutItemType {
    int getLayoutId();
}
