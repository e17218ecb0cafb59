/*
 * A course info pop-up: title, button text and raw state, and titled content rows.
 */
package com.solvovio.client.bean;

public class FxMyCourseInfoPop {
    public String title;
    public String btn_text;
    public int btn_status;
    public java.util.List<Item> contents;

    public class Item {
        public String title;
        public String content;
    }
}
