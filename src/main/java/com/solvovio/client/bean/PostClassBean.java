package com.solvovio.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A class being edited by its teacher (its form with the lists of levels and ways of teaching, the
 * choices made, recorded lessons and try video), also used to hold the province and city ids of an
 * address being saved.
 */
public class PostClassBean implements Serializable {
    public String id;
    public int province;
    public int city;
    public List<TimeBean> time;
    public int can_try;
    public String try_video_url;
    public int class_type;
    public String title;
    public String intro;
    public String img;
    public String online_price;
    public String offline_price;
    public String num;
    public String address;
    /** Why the last audit turned the class down, if it did. */
    public String reason;
    public String[] category_ids;
    public String category_names;
    public String level;
    public String level_text;
    public String way;
    public String way_text;
    /** The day of the class, yyyy-MM-dd. */
    public String class_time;
    /** The names of the province and the city. */
    public String region;
    public List<DictBean> lesson_levels;
    public List<DictBean> lesson_ways;
}
