package com.solvovio.client.bean;

import java.util.List;

/**
 * The categories of a menu (shows, courses). Read whole (the cached course categories), the reply
 * carries them in data.
 */
public class CategoriesBean {
    public List<Categories> categories;
    private CategoriesBean data;

    public CategoriesBean getData() {
        return this.data;
    }

    public static class Categories {
        public String category_id;
        public String category_name;
        public String category_img;
        /** 1 when the category opens its list; 0 shows it greyed, without a tap. */
        public int is_show;

        public boolean isShow() {
            return is_show == 1;
        }
    }
}
