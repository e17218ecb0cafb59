package com.solvovio.client.bean;

import java.util.List;

/**
 * One subject's levels with their courses, and the subject's exam state (score_info).
 */
public class FxCourseSubjectBean {
    public List<CourseInfo> courses;
    public ScoreInfo score_info;
    public String empty_text;

    public class CourseInfo {
        public String level_id;
        public String level_name;
        public String level_score_text;
        public List<Courses> level_courses;
    }

    /**
     * dry_run_status 1: the mock exam can be taken; else dry_run_text says why not. resit_exam 0:
     * taken (see the result), 1: may sit it, other: resit_exam_text.
     */
    public class ScoreInfo {
        public String total_score;
        public int is_host;
        public String is_host_text;
        public int dry_run_status;
        public String dry_run_text;
        public String dry_run_id;
        public String dry_run_title;
        public int resit_exam;
        public String resit_exam_text;
        public long time;
        public String title;
        public String desc;
        public String exam_record_id;

        public boolean isUsable() {
            return dry_run_status == 1;
        }
    }
}
