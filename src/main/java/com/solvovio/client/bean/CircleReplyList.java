/*
 * Holds the replies others made to the user's posts and comments: each Reply carries its author,
 * text and attachments, plus the Dynamic post it belongs to, which has its own attachment list.
 * Both levels use the same File class, so the same type codes apply to a reply's attachments and
 * to a post's.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * Replies to the user's posts and comments.
 */
public class CircleReplyList {
    public List<Reply> comments;

    public static class Reply {
        public String comment_id;
        public String relation_id;
        public String avatar;
        public String username;
        public String createtime_desc;
        public String content;
        public List<File> files;
        public Dynamic dynamic;
    }

    /**
     * The post replied to.
     */
    public static class Dynamic {
        public String title;
        public String desc;
        public int type;
        public String cover_url;
        public List<File> files;
    }

    /**
     * An attachment: type 1 voice, 2 video, 4 picture.
     */
    public static class File {
        public int type;
        public String url;
        public String cover_url;
        private int duration;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
