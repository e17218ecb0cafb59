package com.solvovio.client.bean;

import java.util.List;

/**
 * Practice categories: the tab list and the first-time setup choices with their heading.
 */
public class PracticeCategoriesBean {
    public String title;
    public String sub_title;
    public List<Category> trainer_categories;
    public List<Category> home_categories;
}
