/*
 * Holds the order items awaiting evaluation, parsed with Gson from the reply's "list" key into
 * items. Each EvaluateItem feeds a multi-type list adapter: getItemType returns item_style, so the
 * row layout follows that value. NewEvaluateReceiveBean reuses EvaluateItem to show what a
 * received evaluation is about.
 */
package com.solvovio.client.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Things waiting for an evaluation.
 */
public class NewEvaluateBean {
    /**
     * Gson reads the reply key "list" into this field; the Java name can change freely, but
     * changing the annotation string stops the list from being filled.
     */
    @SerializedName("list")
    private List<EvaluateItem> items;

    /**
     * Returns the held list itself, not a copy, so changes made through it change this bean.
     */
    public List<EvaluateItem> getItems() {
        return items;
    }

    public void setItems(List<EvaluateItem> items) {
        this.items = items;
    }

    /**
     * An order item to evaluate; item_style 1 big class, 2 private lesson (the row layout); next_page tells where a tap leads.
     */
    public static class EvaluateItem implements MultiItemEntity {
        /**
         * Both relation ids are kept as text; sub_relation_id also appears on CommentsBean in
         * NewEvaluateReceiveBean.
         */
        private String relation_id;
        private String sub_relation_id;
        /**
         * type and sub_type are raw ints with no mapping here; only item_style feeds getItemType.
         */
        private int type;
        private int sub_type;
        private int item_style;
        private String next_page;
        private String identify_serial;
        private String title;
        private String desc;
        private String middle_desc;
        private String left_icon;
        private String middle_icon;

        public String getRelation_id() {
            return relation_id;
        }

        public void setRelation_id(String relation_id) {
            this.relation_id = relation_id;
        }

        public String getSub_relation_id() {
            return sub_relation_id;
        }

        public void setSub_relation_id(String sub_relation_id) {
            this.sub_relation_id = sub_relation_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSub_type() {
            return sub_type;
        }

        public void setSub_type(int sub_type) {
            this.sub_type = sub_type;
        }

        public int getItem_style() {
            return item_style;
        }

        public void setItem_style(int item_style) {
            this.item_style = item_style;
        }

        public String getNext_page() {
            return next_page;
        }

        public void setNext_page(String next_page) {
            this.next_page = next_page;
        }

        public String getIdentify_serial() {
            return identify_serial;
        }

        public void setIdentify_serial(String identify_serial) {
            this.identify_serial = identify_serial;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getMiddle_desc() {
            return middle_desc;
        }

        public void setMiddle_desc(String middle_desc) {
            this.middle_desc = middle_desc;
        }

        public String getLeft_icon() {
            return left_icon;
        }

        public void setLeft_icon(String left_icon) {
            this.left_icon = left_icon;
        }

        public String getMiddle_icon() {
            return middle_icon;
        }

        public void setMiddle_icon(String middle_icon) {
            this.middle_icon = middle_icon;
        }

        /**
         * Required by MultiItemEntity; an item with item_style 2 reports view type 2, so the
         * adapter picks the layout registered for 2.
         */
        @Override
        public int getItemType() {
            return item_style;
        }
    }
}
