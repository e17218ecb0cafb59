package com.solvovio.client.bean;

import java.util.List;

/**
 * One lesson (schedule) of a course. Its video plays when the lesson is free (is_free 1) or
 * bought (is_buy 1); free_time (seconds) is the preview length of a locked one.
 */
public class PartDetailBean {
    public Part schedule;
    public ShareInfoBean share_info;

    public class Part {
        public String schedule_id;
        public String course_id;
        public String title;
        public String time_text;
        public String address;
        public String content;
        public String cover_url;
        public String video_url;
        public String hot_text;
        public String sell_num_text;
        public String price_text;
        public String[] tag_texts;
        public int is_free;
        public int is_buy;
        public int free_time;
        public int is_like;
        public String servicer_mobile;
        public List<Courses.Schedule> schedules;

        public boolean canWatch() {
            return is_free == 1 || is_buy == 1;
        }
    }
}
