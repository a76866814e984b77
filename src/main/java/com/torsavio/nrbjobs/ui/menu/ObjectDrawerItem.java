package com.torsavio.nrbjobs.ui.menu;

/**
 * One navigation drawer row: the icon glyph text and the title. DrawerItemCustomAdapter reads
 * both fields directly.
 */
public class ObjectDrawerItem {
    String icon;
    String name;

    public ObjectDrawerItem(String icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
