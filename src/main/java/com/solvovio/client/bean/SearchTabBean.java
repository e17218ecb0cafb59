package com.solvovio.client.bean;

import java.util.List;

/**
 * A search tab (big_type) and the categories one may narrow it to.
 */
public class SearchTabBean {
    public int big_type;
    public String name;
    public List<Category> categories;

    public static class Category {
        public int category_id;
        public String category_name;
    }
}
