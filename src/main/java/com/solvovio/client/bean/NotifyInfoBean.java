package com.solvovio.client.bean;

import java.util.List;

/**
 * Notice categories and the notices of one.
 */
public class NotifyInfoBean {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * A category of notices (type 5 trade).
     */
    public static class NotifyMenu {
        public String title;
        public String type;
        public String left_icon;
    }

    /**
     * A notice; font_color 0 grey, 1 accent, 2 red.
     */
    public static class Item {
        public int id;
        public int type;
        public String title;
        public String desc;
        public String value;
        public int font_color;
    }
}
