/*
 * Holds one parsed lecture: title, image, pay_order and one LectureSchedules entry per school
 * session, each with its own sign-up button text, colour and state.
 */
package com.solvovio.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A lecture and its sessions at several schools.
 */
public class FxLectureBean {
    public Lecture lecture;

    public static class Lecture {
        public String lecture_id;
        public String title;
        public String img;
        public String pay_order;
        public List<LectureSchedules> lecture_schedules;
    }

    /**
     * opt_btn_status 1: sign-up open.
     */
    public static class LectureSchedules implements Serializable {
        public String schedule_id;
        public String school_name;
        public String schedule_speaker;
        public String time_text;
        public String address;
        public String opt_btn_text;
        /**
         * Read only through btnEnable, which is true for 1 alone; 0 or any other value turns
         * sign-up off.
         */
        public int opt_btn_status;
        public String opt_btn_bg_color;

        public boolean btnEnable() {
            return opt_btn_status == 1;
        }
    }
}
