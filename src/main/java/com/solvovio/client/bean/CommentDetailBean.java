/*
 * Holds the class behind an order's comment: its id, type id, title and teacher, and in
 * teacher_timeline the lessons a comment can be about. Each TeacherTimelineBean pairs a
 * class_num_id with a class_desc. All fields are private, with getters and no setters.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * The class an order's comment is about: its title, teacher and the lessons (timeline) one may
 * comment on.
 */
public class CommentDetailBean {
    private String id;
    private String type_id;
    private String class_title;
    private String teacher_name;
    private List<TeacherTimelineBean> teacher_timeline;

    public String getId() {
        return id;
    }

    public String getType_id() {
        return type_id;
    }

    public String getClass_title() {
        return class_title;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public List<TeacherTimelineBean> getTeacher_timeline() {
        return teacher_timeline;
    }

    public static class TeacherTimelineBean {
        private String class_num_id;
        private String class_desc;

        public String getClass_num_id() {
            return class_num_id;
        }

        public String getClass_desc() {
            return class_desc;
        }
    }
}
