/*
 * Holds one music category (id, name, picture) and, in child, its sub-categories as id and name
 * pairs. The fields are private with getters only, so other code can read them but not change
 * them.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * A music category with its sub-categories.
 */
public class CategoryBean {
    private int id;
    private String name;
    private String img;
    private List<ChildBean> child;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public static class ChildBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
