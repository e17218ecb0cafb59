package com.solvovio.client.bean;

import java.util.List;

/**
 * The signed-in user's practice summary on the practice home.
 */
public class PracticeHomeMine {
    public WeekTop week_top;
    public String total_num;
    public List<Days> seven_days;
    public LastTime last_time;
    /** 1 once the first-time setup (categories, birthday, sex) is done. */
    public int is_filled;

    public boolean isFilled() {
        return is_filled == 1;
    }

    public static class WeekTop {
        public String top_no_text;
        public String top_url;
        public List<String> top_users;
    }

    public static class Days {
        public String date_no;
        public String num;
    }

    /**
     * The practice left unfinished last time.
     */
    public static class LastTime {
        public String trainer_record_id;
        public String trainer_video_id;
        /** 1 when the user should be asked to go on with it. */
        public int is_tip;

        public boolean isTip() {
            return is_tip == 1;
        }
    }
}
