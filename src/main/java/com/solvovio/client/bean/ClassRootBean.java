/*
 * Wraps a list of ClassBean entries; the getter hands back the stored list itself, so edits to it
 * change the bean.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * Collected classes.
 */
public class ClassRootBean {
    private List<ClassBean> classBeanList;

    public List<ClassBean> getClassBeanList() {
        return classBeanList;
    }

    public void setClassBeanList(List<ClassBean> classBeanList) {
        this.classBeanList = classBeanList;
    }
}
