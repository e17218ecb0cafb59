package com.solvovio.client.bean;

import java.util.List;

/**
 * Trade records from a cursor, in sections.
 */
public class TradesBean {
    public List<Items> items;
    public String page_cursor;

    /**
     * A section (with children) or a record; a gift has a left icon.
     */
    public static class Items {
        public String title;
        public String desc;
        public String value;
        public String left_icon;
        public String right_icon;
        public int font_color;
        public List<Items> children;
        public transient Items parent;
    }
}
