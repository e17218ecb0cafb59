/*
 * Holds one public list of ClassBean entries, null until assigned.
 */
package com.solvovio.client.bean;

import java.util.List;

public class ClassListBean {
    public List<ClassBean> classes;
}
