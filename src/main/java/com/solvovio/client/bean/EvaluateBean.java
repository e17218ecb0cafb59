/*
 * Read-only record of one evaluation. It pairs the user's star, content and creation time with the
 * teacher's star, content, creation time and teacher_is_comment flag. It also holds class ids,
 * type, title, image, username and avatar. There are no setters, so fields are set only by
 * reflection or from inside the class.
 */
package com.solvovio.client.bean;

public class EvaluateBean {
    private String avatar;
    private int class_id;
    private int class_num_id;
    /**
     * starttime and endtime are int here, while Lesson in OrderInfoBean keeps them as long.
     * Convert with care when moving values between the two.
     */
    private int endtime;
    private int id;
    private String img;
    private int starttime;
    private String teacher_content;
    private int teacher_createtime;
    /**
     * An int flag; no method here interprets it. Read teacher_content and teacher_star alongside
     * it.
     */
    private int teacher_is_comment;
    private int teacher_star;
    private String title;
    private int type;
    private String user_content;
    private int user_createtime;
    private int user_id;
    /**
     * user_star and teacher_star are separate ints with no range enforced.
     */
    private int user_star;
    private String user_username;

    public int getId() {
        return this.id;
    }

    public int getUser_id() {
        return this.user_id;
    }

    public int getType() {
        return this.type;
    }

    public int getClass_id() {
        return this.class_id;
    }

    public int getClass_num_id() {
        return this.class_num_id;
    }

    public int getUser_star() {
        return this.user_star;
    }

    public int getUser_createtime() {
        return this.user_createtime;
    }

    public int getStarttime() {
        return this.starttime;
    }

    public int getEndtime() {
        return this.endtime;
    }

    public int getTeacher_star() {
        return this.teacher_star;
    }

    public int getTeacher_createtime() {
        return this.teacher_createtime;
    }

    public int getTeacher_is_comment() {
        return this.teacher_is_comment;
    }

    public String getUser_content() {
        return this.user_content;
    }

    public String getTitle() {
        return this.title;
    }

    public String getImg() {
        return this.img;
    }

    public String getUser_username() {
        return this.user_username;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getTeacher_content() {
        return this.teacher_content;
    }
}
