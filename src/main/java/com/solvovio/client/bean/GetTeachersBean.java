/*
 * Holds one public list of TeacherInfoBean entries, null until assigned.
 */
package com.solvovio.client.bean;

import java.util.List;

public class GetTeachersBean {
    public List<TeacherInfoBean> teachers;
}
