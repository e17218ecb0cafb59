package com.solvovio.client.bean;

import java.util.List;

/**
 * What the rating panel offers per star count.
 */
public class PracticeCommentInfoBean {
    public List<CommentInfo> comment_info;

    public static class CommentInfo {
        public int star;
        public String msg;
        public String text;
        public List<Tag> tags;
    }

    public static class Tag {
        public String tag_id;
        public String name;
        /** Picked on the screen; not sent by the server. */
        public boolean isChecked;
    }
}
