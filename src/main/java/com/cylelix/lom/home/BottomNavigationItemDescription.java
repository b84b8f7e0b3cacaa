/*
 * Each constant pairs a title's localization key with a drawable resource id. HomeFragment's
 * tabItem returns HOME, tying that screen to its tab. The declaration order sets the ordinals.
 */
package com.cylelix.lom.home;

import com.cylelix.lom.R;

/**
 * The main activity's tabs: the localization key of each title and its icon.
 */
public enum BottomNavigationItemDescription {
    HOME("globals.menu.home", R.drawable.ui_tab_home),
    CATALOG("globals.menu.catalogue", R.drawable.ui_tab_catalog),
    SEARCH("globals.menu.search", R.drawable.ui_tab_search);

    private final String titleKey;
    private final int iconResource;

    BottomNavigationItemDescription(String titleKey, int iconResource) {
        this.titleKey = titleKey;
        this.iconResource = iconResource;
    }

    public String getTitleKey() {
        return titleKey;
    }

    public int getIconResource() {
        return iconResource;
    }
}
