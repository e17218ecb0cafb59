package com.solvovio.client.bean;

import java.util.List;

/**
 * An organisation's home page: its header and the modules (news, shows, artists, videos, courses,
 * teachers, subjects) in the order the server lists them.
 */
public class OrgHomeBean {
    public HeaderInfo header_info;
    public List<Modules> modules;

    public static class HeaderInfo {
        public String id_no;
        public String name;
        public String logo;
        public String bg_url;
        /** 1 uses the second header layout (share button); anything else the first. */
        public int show_type;
        public String star;
        public String curt_desc;
        public String address;
        public String lat;
        public String lng;
        public String content_url;
        public String org_video_url;
        public ShareInfoBean share_info;
    }

    public static class Modules {
        /** 1 news, 2 shows, 3 artists, 4 videos, 5 courses, 6 teachers, 7 subjects. */
        public int type;
        public String name;
        public int show_more;
        public String more_url;
        public List<Object> items;

        public boolean showMore() {
            return show_more == 1;
        }
    }
}
