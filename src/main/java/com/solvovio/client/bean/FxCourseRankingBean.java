package com.solvovio.client.bean;

import java.util.List;

/**
 * Exam ranking: the user's own place (own_record) and the ranked records.
 */
public class FxCourseRankingBean {
    public String user_subject_id;
    public ExamRecord own_record;
    public List<ExamRecord> exam_records;

    public class ExamRecord {
        public String user_name;
        public String sort_text;
        public String time_text;
        public String score;
        public int is_show;

        public boolean isShow() {
            return is_show == 1;
        }
    }
}
