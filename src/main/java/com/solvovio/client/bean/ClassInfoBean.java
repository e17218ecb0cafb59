package com.solvovio.client.bean;

/**
 * A live class on the classroom home: its poster, title, time and who gives it.
 */
public class ClassInfoBean {
    public String class_id;
    public String title;
    public String poster_img;
    public String time_desc;
    public String sponsor_name;
}
