/*
 * Holds a page of comments about one student with a count beside it; each comment has an author
 * name and avatar, text, a float star rating and a long creation time.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * A page of the comments about one student, with their count.
 */
public class StudentCommentListBean {
    /**
     * The count is stored beside the list, not computed from it.
     */
    private int count;
    private List<CommentListBean> comment_list;

    public int getCount() {
        return count;
    }

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    /**
     * There are no setters in this class, so code here can only read the values.
     */
    public static class CommentListBean {
        private String user_name;
        private String user_avatar;
        private String content;
        private float star;
        private long createtime;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getContent() {
            return content;
        }

        public float getStar() {
            return star;
        }

        public long getCreatetime() {
            return createtime;
        }
    }
}
