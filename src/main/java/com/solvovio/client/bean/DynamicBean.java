/*
 * Holds one page of circle posts and its paging state, each post with its author, text, counters,
 * flags, attachments and sharing info. A DynamicBean holds a list of CoterieDynamics, and each
 * post holds a list of Files and a ShareInfoBean. All accessors only read or write their field:
 * int fields are 0 and object fields null when unset. Files implements Serializable and
 * CoterieDynamics does not, so an attachment can be written with Java serialization but the post
 * that holds it cannot.
 */
package com.solvovio.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of circle posts (coterie_dynamics) with its paging state; a post and its attachments.
 */
public class DynamicBean {
    /**
     * Posts of this page; null when unset.
     */
    private List<CoterieDynamics> coterie_dynamics;
    /**
     * Unqualified, so this is the package's top-level PageInfo, not the nested
     * CourseBean.PageInfo.
     */
    private PageInfo page_info;

    public List<CoterieDynamics> getCoterie_dynamics() {
        return coterie_dynamics;
    }

    public void setCoterie_dynamics(List<CoterieDynamics> coterie_dynamics) {
        this.coterie_dynamics = coterie_dynamics;
    }

    public PageInfo getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }

    /**
     * A post. type: 1 pictures, 2 video, 3 audio, 4 question, 5 text only.
     */
    public static class CoterieDynamics {
        /**
         * Post id; 0 when unset.
         */
        private int dynamic_id;
        private int coterie_id;
        private int user_id;
        private String username;
        private String avatar;
        private String created_at;
        private String title;
        private String desc;
        /**
         * Post kind, numbered as in the class comment; an unset value of 0 matches none of the
         * listed kinds.
         */
        private int type;
        private String address;
        private int like_num;
        /**
         * Kept as an int flag, not a boolean; 0 when unset.
         */
        private int is_like;
        /**
         * An int flag like is_like; 0 when unset.
         */
        private int is_care;
        private int comment_num;
        private String reward_text;
        private String complaint_text;
        /**
         * Attachments of the post. Files numbers its kinds differently from the post: 2 is a video
         * in both, but 1 is pictures for a post and voice for an attachment.
         */
        private List<Files> files;
        /**
         * Null when the reply carries no sharing info.
         */
        private ShareInfoBean share_info;

        public int getDynamic_id() {
            return dynamic_id;
        }

        public void setDynamic_id(int dynamic_id) {
            this.dynamic_id = dynamic_id;
        }

        public int getCoterie_id() {
            return coterie_id;
        }

        public void setCoterie_id(int coterie_id) {
            this.coterie_id = coterie_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getIs_care() {
            return is_care;
        }

        public void setIs_care(int is_care) {
            this.is_care = is_care;
        }

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public String getReward_text() {
            return reward_text;
        }

        public void setReward_text(String reward_text) {
            this.reward_text = reward_text;
        }

        public String getComplaint_text() {
            return complaint_text;
        }

        public void setComplaint_text(String complaint_text) {
            this.complaint_text = complaint_text;
        }

        public List<Files> getFiles() {
            return files;
        }

        public void setFiles(List<Files> files) {
            this.files = files;
        }

        public ShareInfoBean getShare_info() {
            return share_info;
        }

        public void setShare_info(ShareInfoBean share_info) {
            this.share_info = share_info;
        }
    }


    /**
     * An attachment: type 1 voice, 2 video, 4 picture. duration is in seconds (voice).
     */
    public static class Files implements Serializable {
        /**
         * Attachment kind, numbered as in the class comment; 0 when unset.
         */
        private int type;
        private String url;
        /**
         * Cover picture, kept apart from url; null when unset.
         */
        private String cover_url;
        /**
         * Seconds as a whole int; 0 when unset.
         */
        private int duration;

        public int getType() {
            return this.type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return this.url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCover_url() {
            return this.cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public int getDuration() {
            return this.duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
