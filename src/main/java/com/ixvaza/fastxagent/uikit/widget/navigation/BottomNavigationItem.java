package com.ixvaza.fastxagent.uikit.widget.navigation;

/**
 * One tab of BottomNavigationView: its icons when not selected and selected, its title, and its
 * index, which is the position selectTabInternal and the listener use.
 */
public class BottomNavigationItem {
    final int iconRes;
    final int selectedIconRes;
    final String title;
    final int index;

    public BottomNavigationItem(int iconRes, int selectedIconRes, String title, int index) {
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.title = title;
        this.index = index;
    }
}
