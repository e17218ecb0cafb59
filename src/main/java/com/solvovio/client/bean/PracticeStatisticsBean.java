package com.solvovio.client.bean;

import java.util.List;

/**
 * Practice statistics per day, week or month, older than time_limit on the next page.
 */
public class PracticeStatisticsBean {
    /** yyyyMMdd: the oldest date of this page. */
    public String time_limit;
    public List<TrainerData> trainer_data;

    /**
     * One bar of the chart.
     */
    public class TrainerData {
        public String no;
        public String study_num;
        public String finish_num;
        public String percentage;
        public List<TrainerRecord> finish_records;
        /** A placeholder bar with no data. */
        public boolean empty;

        public TrainerData() {
        }

        public TrainerData(boolean empty) {
            this.empty = empty;
        }
    }

    public static class TrainerRecord {
        public String title;
        public String time_text;
    }
}
