package com.solvovio.client.bean;

import java.util.List;

/**
 * A show's detail: the show with its theatres and sessions, the buy options, and the order key
 * (pay_order) that confirming an order sends back.
 */
public class ShowDetailBean {
    public Show show;
    public ShowBuyOptInfo buy_opt_info;
    public String pay_order;

    public Show getShow() {
        return show;
    }

    public String getPay_order() {
        return pay_order;
    }

    public static class Show {
        public int show_id;
        public String title;
        public String cover_url;
        public String category_name;
        public List<String> sub_category_names;
        public String price_text;
        public String hot_text;
        /** "online" for a show that is watched live; anything else sells tickets. */
        public String default_mode;
        public String content_url;
        public List<VideoBean.ImgText> img_texts;
        /** 1 when the user has collected the show. */
        public int is_like;
        public ShowsBean.StatusInfo status_info;
        public List<Episode> episodes;
        public List<OnLineTheatres> online_theatres;
        public ShareInfoBean share_info;
        public List<Tips> buy_tips;

        public boolean isLike() {
            return is_like == 1;
        }
    }

    /**
     * A video of the show (an episode): played in order by the video screen.
     */
    public static class Episode {
        public int video_id;
        public String title;
        public String cover_url;
        public String video_url;
    }

    /**
     * A theatre that plays the show, with its sessions, sponsor and service phone.
     */
    public static class OnLineTheatres {
        public String theatre_id;
        public String theatre_name;
        public String servicer_mobile;
        public List<Schedules> schedules;
        public SponsorInfo sponsor_info;
    }

    public static class Schedules {
        public String schedule_id;
        public String time_desc;
    }

    public static class SponsorInfo {
        public String id_no;
        public String module_name;
        public String sponsor_name;
        public String sponsor_desc;
        public String sponsor_avatar;
        public String sponsor_star;
    }
}
