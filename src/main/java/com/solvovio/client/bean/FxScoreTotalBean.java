package com.solvovio.client.bean;

import java.util.List;

/**
 * A level's total score and the exams that make it up.
 */
public class FxScoreTotalBean {
    public OwnData own_data;
    public List<Records> exam_records;

    public class OwnData {
        public String own_score;
        public String score_desc;
    }

    /**
     * status 1: marked (score shown); else still being marked.
     */
    public class Records {
        public String exam_record_id;
        public String title;
        public String time_text;
        public String score;
        public int status;
    }
}
