package com.solvovio.client.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * My study plan's courses: those in it and those left out.
 */
public class AdjustPlanBean {
    public List<JoinedCourse> joined_courses;
    public List<JoinedCourse> not_joined_courses;

    /**
     * A course of the plan; the changed ones are sent back whole (as JSON).
     */
    public static class JoinedCourse implements MultiItemEntity {
        public int course_id;
        public String course_title;
        public String course_img;
        /** 1: follows actual updates (row type 1); 0: a daily lesson count (row type 0). */
        public int is_actual;
        public int joined_daily_num;
        public int daily_num;
        public int total_num;
        public int learning_days;
        public int is_complete;
        /** The lesson to start from. */
        public String id_sign;
        public String start_title;
        public String joined_is_actual_text;
        public String joined_daily_num_text;
        public String not_joined_daily_num_text;
        /** 1 changed, 2 newly added, 3 removed. */
        public int edit_sign;

        @Override
        public int getItemType() {
            return is_actual == 1 ? 1 : 0;
        }
    }
}
