/*
 * Holds received evaluations, parsed with Gson from the reply's "list" key. Each CommentsBean
 * carries the author, text, star and time text, the EvaluateItem it is about, and children, a list
 * of the same type used for replies, so a thread is a tree built from one class.
 */
package com.solvovio.client.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Evaluations received.
 */
public class NewEvaluateReceiveBean {
    /**
     * As in NewEvaluateBean, the "list" key is mapped by the annotation, so the field name itself
     * does not matter to parsing.
     */
    @SerializedName("list")
    private List<CommentsBean> comments;

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    /**
     * An evaluation with the item it is about and the first reply.
     */
    public static class CommentsBean {
        private int id;
        private String sub_relation_id;
        private String avatar;
        private String username;
        private String content;
        private String time_desc;
        /**
         * Text, so any rating arithmetic needs parsing first.
         */
        private String star;
        /**
         * A raw int; this class turns it into no flag.
         */
        private int can_reply;
        /**
         * Reuses EvaluateItem, so its getItemType follows item_style here too.
         */
        private NewEvaluateBean.EvaluateItem item;
        /**
         * Same type as its parent, so replies can nest further; a missing key leaves children
         * null, not empty.
         */
        private List<CommentsBean> children;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSub_relation_id() {
            return sub_relation_id;
        }

        public void setSub_relation_id(String sub_relation_id) {
            this.sub_relation_id = sub_relation_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime_desc() {
            return time_desc;
        }

        public void setTime_desc(String time_desc) {
            this.time_desc = time_desc;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public int getCan_reply() {
            return can_reply;
        }

        public void setCan_reply(int can_reply) {
            this.can_reply = can_reply;
        }

        public NewEvaluateBean.EvaluateItem getItem() {
            return item;
        }

        public void setItem(NewEvaluateBean.EvaluateItem item) {
            this.item = item;
        }

        public List<CommentsBean> getChildren() {
            return children;
        }

        public void setChildren(List<CommentsBean> children) {
            this.children = children;
        }
    }
}
