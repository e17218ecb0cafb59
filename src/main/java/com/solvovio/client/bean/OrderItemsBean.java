package com.solvovio.client.bean;

import java.util.List;

/**
 * The lessons of a class that can be bought one by one.
 */
public class OrderItemsBean {
    public List<OrderItem> order_items;

    /** status 1: can be chosen; price is a number in text. */
    public static class OrderItem {
        public String goods_item_id;
        public String num_text;
        public String price_text;
        public String price;
        public String icon;
        public int status;
        private boolean checked;

        public boolean isCheckable() {
            return status == 1;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked && isCheckable();
        }

        public float getPriceFloat() {
            try {
                return Float.parseFloat(price);
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
