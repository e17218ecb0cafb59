/*
 * Gathers one order's details in a single holder that serves both views: the studio group (studio,
 * hours, prices, status, time range, hour entries) for the student, and the user and student
 * sub-objects for the teacher. Every member is a plain getter or setter, so a screen reads
 * whichever group its side fills and finds null, or 0 for numbers, in the rest. Three nested
 * holders give the shapes of an hour entry, the user shown and the student record.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * A studio order seen by the student (studio, hours, status) or by the teacher (user, student).
 */
public class RecordOrderDetailBean {
    private String id;
    /**
     * studio_id is a number kept apart from the studio object; setting one does not update the
     * other.
     */
    private int studio_id;
    private RecordBean studio;
    private String title;
    /**
     * Prices, hours and the refund sum are text, not numbers, so callers must parse them before
     * any sum; an unset one is null.
     */
    private String per_price;
    private String amount_time;
    private String real_price;
    private String total_amount;
    private String refuse_money;
    private String trace_no;
    private String created_at;
    private String status;
    /**
     * Two pairs of long times are kept, start_time/end_time and starttime/endtime; they are
     * separate fields and nothing here copies one pair into the other, so read the pair the source
     * fills.
     */
    private long start_time;
    private long end_time;
    private long starttime;
    private long endtime;
    /**
     * details and recent share the DetailsBean shape but are separate lists; either may be null
     * when not filled.
     */
    private List<DetailsBean> details;
    private List<DetailsBean> recent;
    /**
     * user and student carry the teacher-side view; each defaults to null until set.
     */
    private User user;
    private Student student;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStudio_id() {
        return studio_id;
    }

    public void setStudio_id(int studio_id) {
        this.studio_id = studio_id;
    }

    public RecordBean getStudio() {
        return studio;
    }

    public void setStudio(RecordBean studio) {
        this.studio = studio;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPer_price() {
        return per_price;
    }

    public void setPer_price(String per_price) {
        this.per_price = per_price;
    }

    public String getAmount_time() {
        return amount_time;
    }

    public void setAmount_time(String amount_time) {
        this.amount_time = amount_time;
    }

    public String getReal_price() {
        return real_price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getRefuse_money() {
        return refuse_money;
    }

    public void setRefuse_money(String refuse_money) {
        this.refuse_money = refuse_money;
    }

    public String getTrace_no() {
        return trace_no;
    }

    public void setTrace_no(String trace_no) {
        this.trace_no = trace_no;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public List<DetailsBean> getRecent() {
        return recent;
    }

    public void setRecent(List<DetailsBean> recent) {
        this.recent = recent;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    /**
     * An hour entry whose timestamp is kept as text, unlike the long timestamp of the evaluation's
     * entry type, with is_end and is_comment as int flags defaulting to 0.
     */
    public static class DetailsBean {
        private int id;
        private String timestamp;
        private int is_end;
        private int is_comment;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public int getIs_end() {
            return is_end;
        }

        public void setIs_end(int is_end) {
            this.is_end = is_end;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
        }
    }

    /**
     * The name and avatar of the user shown on the teacher side, both text and null until set.
     */
    public static class User {
        private String avatar;
        private String username;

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
    }

    /**
     * A student's user id and studio time, both held as text; studio_time is not parsed here.
     */
    public static class Student {
        private String user_id;
        private String studio_time;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getStudio_time() {
            return studio_time;
        }

        public void setStudio_time(String studio_time) {
            this.studio_time = studio_time;
        }
    }
}
