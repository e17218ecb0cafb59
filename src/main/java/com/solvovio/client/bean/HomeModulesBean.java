package com.solvovio.client.bean;

import java.util.List;

/**
 * The home page's module icons, and whether the user has unread messages (unread_message 1).
 */
public class HomeModulesBean {
    public List<Item> module_icons;
    public int unread_message;

    public boolean unreadMessage() {
        return unread_message == 1;
    }

    /**
     * A module icon: big_type picks the screen a tap opens (1040 opens web_url).
     */
    public static class Item {
        public int big_type;
        public String title;
        public String icon_url;
        public String web_url;
    }
}
