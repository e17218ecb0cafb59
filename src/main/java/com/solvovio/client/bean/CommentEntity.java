package com.solvovio.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A comment. The comment lists read the flat fields (avatar, username, createtime_desc, files,
 * children); the crowd-funding and studio screens read the user, reply and replays nested in it.
 * Serializable, so a root comment can be passed in Intent extras.
 */
public class CommentEntity implements Serializable {
    public int id;
    private int user_id;
    private int parent_id;
    public String avatar;
    public String username;
    public String content;
    /**
     * The comment time as the server words it, e.g. "3分钟前".
     */
    public String createtime_desc;
    private String created_at;
    private String time;
    public String star;
    /**
     * What was commented, shown above the content; empty for none.
     */
    public String comment_obj_text;
    /**
     * The name of the user this comment answers; empty for a top-level comment.
     */
    public String commented_username;
    public int like_num;
    private int like_total;
    private int is_like;
    /**
     * Voice, video or picture attachments; null for a comment that cannot carry any.
     */
    public List<DynamicBean.Files> files;
    /**
     * The first replies, and how many replies there are in all.
     */
    public List<CommentEntity> children;
    public int children_total_size;
    public boolean isComplaint;
    /**
     * The comment this one answers.
     */
    public CommentEntity reply;
    private User user;
    private List<CommentEntity> replays;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return this.user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getParent_id() {
        return this.parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getLike_total() {
        return this.like_total;
    }

    public void setLike_total(int like_total) {
        this.like_total = like_total;
    }

    public int getIs_like() {
        return this.is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public CommentEntity getReply() {
        return this.reply;
    }

    public void setReply(CommentEntity reply) {
        this.reply = reply;
    }

    public User getUser() {
        return this.user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<CommentEntity> getReplays() {
        return this.replays;
    }

    public void setReplays(List<CommentEntity> replays) {
        this.replays = replays;
    }

    /**
     * The commenting user.
     */
    public static class User implements Serializable {
        private String avatar;
        private String username;

        public String getAvatar() {
            return this.avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return this.username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
