package com.solvovio.client.bean;

/**
 * A video in an organisation's home page.
 */
public class OrgVideo {
    public int video_id;
    public String title;
    public String img;
    public String category_name;
    public String play_num_text;
}
