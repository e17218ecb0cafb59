/*
 * A music video record mixing public fields, read directly, with private fields reached through
 * getters and setters. Two ids are kept: the numeric id with accessors and the textual mv_id as a
 * public field, and both artist_name and aitisatname hold an artist name.
 */
package com.solvovio.client.bean;

import java.io.Serializable;

/**
 * A music video. Serializable, so it can be passed in Intent extras.
 */
public class MVBean implements Serializable {
    private int id;
    public String mv_id;
    private String name;
    /**
     * aitisatname keeps the server's spelling, as in SongBean.
     */
    private String aitisatname;
    public String artist_name;
    public String mv_picture;
    private String mv_url;
    /**
     * An int with accessors, while play_num is a public String; the two are separate fields and
     * nothing here keeps them in step.
     */
    private int mv_counts;
    public String play_num;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAitisatname() {
        return this.aitisatname;
    }

    public void setAitisatname(String aitisatname) {
        this.aitisatname = aitisatname;
    }

    public String getMv_picture() {
        return this.mv_picture;
    }

    public void setMv_picture(String mv_picture) {
        this.mv_picture = mv_picture;
    }

    public String getMv_url() {
        return this.mv_url;
    }

    public void setMv_url(String mv_url) {
        this.mv_url = mv_url;
    }

    public int getMv_counts() {
        return this.mv_counts;
    }

    public void setMv_counts(int mv_counts) {
        this.mv_counts = mv_counts;
    }
}
