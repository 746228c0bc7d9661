package com.ixvaza.fastxagent.uikit.widget.recyclertreeview;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of the tree shown by TreeViewAdapter: its content, its children, and whether they are shown.
 */
public class TreeNode<T extends LayoutItemType> {
    private final T content;
    final List<TreeNode> childList = new ArrayList<>();
    boolean isExpand;

    public TreeNode(T content) {
        this.content = content;
    }

    public T getContent() {
        return content;
    }

    public boolean isLeaf() {
        return childList.isEmpty();
    }

    public boolean isExpand() {
        return isExpand;
    }

    /** Shows the children when the adapter is built; a tap toggles it after that. */
    public void expand() {
        isExpand = true;
    }

    public void addChild(TreeNode node) {
        childList.add(node);
    }
}
