package com.solvovio.client.bean;

/**
 * A teacher (or artist) in lists: name, avatar, a line about him, and the ids of his pages.
 */
public class TeacherBean {
    public String user_id;
    public String id_no;
    public String username;
    public String avatar;
    public String teacher_desc;
    public String category_name;
    public int artist_id;
    public String teacher_name;
    public String short_desc;
}
