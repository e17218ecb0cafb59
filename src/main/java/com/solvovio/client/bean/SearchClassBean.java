package com.solvovio.client.bean;

/**
 * A hot search word or a search hit of the classroom; status is the organisation's or class's
 * type.
 */
public class SearchClassBean {
    private int id;
    /** "teacher", "organization", "class", "activity" or "video". */
    private String type;
    private String status;
    private String title;
    private String img;
    private String desc;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getDesc() {
        return desc;
    }
}
