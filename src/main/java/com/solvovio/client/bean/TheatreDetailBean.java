package com.solvovio.client.bean;

/**
 * A theatre's home page: the theatre with its place, service phone, video and share info.
 */
public class TheatreDetailBean {
    public Theatre theatre;

    public static class Theatre {
        public int theatre_id;
        public String theatre_name;
        public String theatre_desc;
        public String theatre_cover;
        public String theatre_logo;
        public String theatre_star;
        public String theatre_video;
        public String content_url;
        public String address;
        public String lat;
        public String lng;
        public String servicer_mobile;
        public ShareInfoBean share_info;
    }
}
