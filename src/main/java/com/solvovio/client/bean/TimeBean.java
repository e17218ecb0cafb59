package com.solvovio.client.bean;

import java.io.Serializable;

/**
 * One recorded-video lesson of a class: its server id, title, uploaded url, local file and length
 * in seconds. A row without a url is the blank "add" row of the editor.
 */
public class TimeBean implements Serializable {
    public String id;
    public String title;
    public String url;
    public String path;
    public int timelength;
}
