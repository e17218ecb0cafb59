/*
 * Read-only pair of a ClassBean list and a TeacherBean list. With no setters, both stay null
 * unless set by reflection or from inside the class.
 */
package com.solvovio.client.bean;

import java.util.List;

public class OrganizationListBean {
    private List<ClassBean> class_list;
    private List<TeacherBean> teacher;

    public List<ClassBean> getClass_list() {
        return this.class_list;
    }

    public List<TeacherBean> getTeacher() {
        return this.teacher;
    }
}
