package com.solvovio.client.bean;

import java.util.List;

/**
 * The share picture of my page.
 */
public class MineShareInfo {
    public ShareData picture_data;

    public static class ShareData {
        public String bg_url;
        public String avatar;
        public String picture;
        public String jump_url;
        public String user_name;
        public String join_text;
        public String scan_text;
        public List<Item> ios_data;
    }

    /**
     * A coloured run of text; indexStart/indexEnd are set while the text is built.
     */
    public static class Item {
        public String text;
        public String font_size;
        public String color;
        public int indexStart;
        public int indexEnd;
    }
}
