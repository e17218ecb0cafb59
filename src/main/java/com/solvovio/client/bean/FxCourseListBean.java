/*
 * Holds today's lessons as Courses items, together with an empty_text string.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * Today's lessons.
 */
public class FxCourseListBean {
    public List<Courses> today_schedules;
    public String empty_text;
}
