package com.solvovio.client.bean;

import java.util.List;

/**
 * My study plan for today.
 */
public class StudyPlanBean {
    /** 1 when a plan has been made. */
    public int has_plan;
    /** 1 when I have bought a course to plan with. */
    public int has_course;
    public String title;
    public int daily_num;
    public int completed_num;
    public int learning_days;
    public List<Lesson> lessons;
    public ShareInfo share_info;

    /**
     * One lesson of today's plan.
     */
    public static class Lesson {
        public int course_id;
        public String course_title;
        public String lesson_title;
        public int is_complete;
    }

    /**
     * What the share card shows.
     */
    public static class ShareInfo {
        public String avatar;
        public String qr_code_url;
        public String user_name;
        public String text;
        public String date_text;
        public int completed_num;
        public int daily_num;
        public int learning_days;
    }
}
