package com.solvovio.client.bean;

import com.solvovio.client.utils.DensityUtils;

/**
 * Carries public String fields for a song or album entry, plus an Integer type code and pay info,
 * all read directly without accessors.
 */
public class SongAlbumBean {
    public String id;

    public String name;

    /**
     * Boxed Integer, so it stays null when unset, and unboxing it into an int then throws
     * NullPointerException.
     */
    public Integer big_type;

    public String aitisatname;

    public String artist_name;

    public String picture;

    public String album_id;

    public String is_pay;

    public String song_id;

    public String mv_id;

    public String is_collection;

    public String song_zone;

    public String img;

    public String mv_picture;

    public String url;

    public String lyric;

    public String is_charge;

    public String relation_id;

    public String play_num;

    public String song_price;
    //专辑内歌曲数
    public String song_counts;

    public String special_id;

    public String play_num_text;

    public String hot_text;

    public String owner_desc;

    public PayInfo pay_info ;

    /**
     * Passes hot_text through DensityUtils.formatText on each call. The raw field keeps the
     * unformatted text.
     */
    public String getHotText(){
        return DensityUtils.formatText(hot_text);
    }
}
