package com.solvovio.client.bean;

import java.io.Serializable;

/**
 * Result of handing in an exam: the record made (exam_record_id) and what the result page shows.
 */
public class FxExamOverBean implements Serializable {
    public String exam_record_id;
    public ExamOver exam_over;

    /**
     * type 1 (level test) shows score and counts; type 2 (mock exam) shows title and desc. status 1
     * passed; time (seconds) is when a failed exam may be taken again.
     */
    public class ExamOver implements Serializable {
        public long time;
        public String dry_run_id;
        public String title;
        public String desc;
        public int status;
        public String score;
        public int exercise_num;
        public int right_num;
        public int wrong_num;
        public String over_text;
        public String go_on_text;
        public int go_on;
        public int view_detail;

        public boolean isPassed() {
            return status == 1;
        }
    }
}
