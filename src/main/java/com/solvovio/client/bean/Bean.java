package com.solvovio.client.bean;

import java.util.ArrayList;

/**
 * A general reply bean: each endpoint that answers with it fills only the fields it knows
 * (report reasons, carriers, totals, live play paths, room status, settings, chat users, ...).
 */
public class Bean {
    public int id;
    /**
     * Set on the client: the row is checked in a selection list.
     */
    public boolean isChecked;
    public String content;

    /** Carrier name (express list). */
    public String express_name;

    /** Crowd-funding totals. */
    public String crowd_total;
    public String success_crowd_total;
    public String people_total;
    public String money_total;
    public String collection_total;

    /** Studio totals. */
    public String studios_time;
    public String studios_people_num;

    /** Customer-service phone number (settings). */
    public String customer;

    /** Teacher application state: 1 not applied; 2 and 4 unavailable; 3 verified. */
    public int transform_ret;

    /** Chat user. */
    public String avatar;
    public String username;

    /** Push address and chat group of a live class. */
    public String url;
    public String group_id;

    /** Play path of a live class. */
    public String pay_order;
    public String record_data;
    public String lesson_id;
    public int try_play_length;
    public int play_length;
    public ArrayList<VideoQuality> video_qualitys;
    public ArrayList<LivingGift> live_gifts;
    public ShareInfoBean share_info;

    /** Live room status: 0 not started, 1 live, 2 ended, 3 closed. */
    public int living_room_status;
    public String living_status_desc;
    public int can_comment;

    /** Watch record id. */
    public int record_id;

    /** The commented theme, with its comment count. */
    public Theme theme;

    public ArrayList<VideoQuality> getVideo_qualitys() {
        return video_qualitys;
    }

    public ShareInfoBean getShareInfo() {
        return share_info;
    }

    public Theme getTheme() {
        return theme;
    }

    /**
     * One quality of a live stream. had_pay: 0 trial, 1 paid, 2 no free watching left.
     */
    public static class VideoQuality {
        public String video_url;
        public int model_id;
        public String quality_text;
        public double video_price;
        public String video_price_text;
        public int had_pay;
    }

    /**
     * A gift that can be sent in a live room.
     */
    public static class LivingGift {
        public String gift_id;
        public String gift_name;
        public String gift_pic;
        public String gift_price;
    }

    public static class Theme {
        public int comment_total;
    }
    /** Student info: 1 when the student has filled in his details. */
    public int is_complete;
}
