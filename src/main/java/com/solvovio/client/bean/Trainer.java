package com.solvovio.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A practice trainer (a set of practice courses) as the practice screens show it; passed between
 * screens as an intent extra.
 */
public class Trainer implements Serializable {
    public String trainer_id;
    public String title;
    public String sub_title;
    public String desc;
    public String bg_url;
    public String cover_url;
    public String people_num_text;
    public String class_hour_num;
    public String avg_duration_num;
    public List<Course> trainer_courses;
    /** Copied from the detail reply beside the trainer. */
    public ShareInfoBean share_info;

    /**
     * One course of a trainer.
     */
    public static class Course implements Serializable {
        public String trainer_course_id;
        public String no_text;
        public String title;
        /** 1 when picked for the next practice. */
        public int is_selected;

        public boolean isSelected() {
            return is_selected == 1;
        }
    }
}
