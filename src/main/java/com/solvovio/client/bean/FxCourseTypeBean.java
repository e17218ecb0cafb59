package com.solvovio.client.bean;

import java.util.List;

/**
 * Course subjects to choose from: the school's and the others, with the order kind (pay_order).
 */
public class FxCourseTypeBean {
    public String pay_order;
    public List<Item> school_courses;
    public List<Item> other_courses;

    public class Item {
        public int subject_id;
        public String name;
        public String price;
        public String price_text;
        public int is_option;
        public List<Item> child;

        public boolean isOption() {
            return is_option == 1;
        }
    }
}
