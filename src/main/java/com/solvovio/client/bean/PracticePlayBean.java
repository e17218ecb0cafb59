package com.solvovio.client.bean;

import java.util.List;

/**
 * A practice record: the trainer it belongs to and the videos to practise, in order.
 */
public class PracticePlayBean {
    public String trainer_record_id;
    public String trainer_id;
    public String title;
    public List<Video> videos;

    public static class Video {
        public String trainer_video_id;
        public String title;
        public String video_url;
        /** 1 once watched to its end. */
        public int is_finished;

        public boolean isFinished() {
            return is_finished == 1;
        }
    }
}
