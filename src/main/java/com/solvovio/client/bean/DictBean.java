package com.solvovio.client.bean;

import java.util.List;

/**
 * A choice of a picker or a drop-down: its id, its name, whether it is picked, and its
 * sub-choices.
 */
public class DictBean implements java.io.Serializable {
    public String id;
    public String name;
    public boolean isChecked;
    public List<DictBean> children;

    public DictBean() {
    }

    public DictBean(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
