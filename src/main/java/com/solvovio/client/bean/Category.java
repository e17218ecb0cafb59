package com.solvovio.client.bean;

/**
 * A practice category (instrument or subject).
 */
public class Category {
    public String category_id;
    public String category_name;
    public String category_img;
    /** 1 when picked on the first-time setup screen. */
    public int is_selected;

    public boolean isSelected() {
        return is_selected == 1;
    }
}
