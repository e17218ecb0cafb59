package com.solvovio.client.bean;

import java.util.List;

/**
 * Tabs of the study home. user_subject_id -1 today, -2 tasks, -3 questions; others are subjects
 * (is_course 1: a course subject with an exam).
 */
public class FxSubjectBean {
    public List<FxSubjectinfo> subject_info;

    public class FxSubjectinfo {
        public int user_subject_id;
        public String subject_name;
        public int is_course;

        public boolean isCourseSubject() {
            return is_course == 1;
        }
    }
}
