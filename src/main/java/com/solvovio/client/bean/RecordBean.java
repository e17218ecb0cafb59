/*
 * Carries one studio in mostly private fields behind paired getters and setters, with nested
 * holders for its coordinates and its teacher. No accessor checks, converts or copies anything:
 * each getter returns what was last set or read in, so text stays text and lists and nested
 * objects are shared by reference. Counts and flags are 0 and object fields null until filled.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * A recording studio: listing, detail and the teacher's own studio.
 */
public class RecordBean {
    private String id;
    /**
     * Unlike the other fields this one is public, so code may read or write it directly as well as
     * through getUser_id and setUser_id; both see the same value.
     */
    public String user_id;
    private String title;
    /**
     * The list is stored as given, so changes made to it after setImages or through getImages show
     * in this object.
     */
    private List<String> images;
    private String share_url;
    /**
     * An int flag with no boolean helper here; callers compare the number themselves.
     */
    private int is_collect;
    /**
     * like_num and like_people_num are separate counts; nothing here keeps them in step.
     */
    private int like_num;
    private int like_people_num;
    /**
     * The price is text, so any arithmetic or sorting needs it parsed first.
     */
    private String price;
    private String services;
    private String intro;
    private String mobile;
    private String address;
    /**
     * Start and end times are text, with no parsing and no check that one comes before the other.
     */
    private String start_time;
    private String end_time;
    private int comment_num;
    private int is_lock;
    /**
     * Null until set, so getLnglat can return null and callers check it before reading the
     * coordinates.
     */
    private Lnglat lnglat;
    private Teacher teacher;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getLike_people_num() {
        return like_people_num;
    }

    public void setLike_people_num(int like_people_num) {
        this.like_people_num = like_people_num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public Lnglat getLnglat() {
        return lnglat;
    }

    public void setLnglat(Lnglat lnglat) {
        this.lnglat = lnglat;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    /**
     * Latitude and longitude are strings, so any map or distance use must parse them and handle
     * empty or bad text.
     */
    public static class Lnglat {
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }

    /**
     * The teacher has its own user_id and mobile, separate from the studio's fields of the same
     * names; this code does not tie them together.
     */
    public static class Teacher {
        private String user_id;
        private String teacher_name;
        private String mobile;
        private String avatar;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
