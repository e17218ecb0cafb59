/*
 * Serializable, mutable record of one song. It holds ids for the song, singer and special, plus
 * name, picture, url, lyric, counts, price, zone and charge, collection and pay markers. Every
 * getter and setter passes its value through unchanged. The markers differ in type: is_charge is
 * an int while is_collection and is_pay are strings, so each needs its own comparison.
 */
package com.solvovio.client.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape. Adding, removing or
 * renaming a member changes it and can stop earlier serialized instances from being read.
 */
public class SongBean implements Serializable {
    /**
     * This spelling is also used by the getter and setter names, so renaming the field means
     * renaming both accessors.
     */
    private String aitisatname;
    private int id;
    private int is_charge;
    private String is_collection;
    private String is_pay;
    private String lyric;
    private String name;
    private String picture;
    private int singer_id;
    private int song_counts;
    /**
     * An int price, unlike the string prices in other beans here; this class fixes no unit.
     */
    private int song_price;
    private String song_zone;
    private int special_id;
    private String url;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSinger_id() {
        return this.singer_id;
    }

    public void setSinger_id(int singer_id) {
        this.singer_id = singer_id;
    }

    public int getSpecial_id() {
        return this.special_id;
    }

    public void setSpecial_id(int special_id) {
        this.special_id = special_id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return this.picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSong_counts() {
        return this.song_counts;
    }

    public void setSong_counts(int song_counts) {
        this.song_counts = song_counts;
    }

    public int getIs_charge() {
        return this.is_charge;
    }

    public void setIs_charge(int is_charge) {
        this.is_charge = is_charge;
    }

    public int getSong_price() {
        return this.song_price;
    }

    public void setSong_price(int song_price) {
        this.song_price = song_price;
    }

    public String getSong_zone() {
        return this.song_zone;
    }

    public void setSong_zone(String song_zone) {
        this.song_zone = song_zone;
    }

    public String getIs_collection() {
        return this.is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getIs_pay() {
        return this.is_pay;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    public String getAitisatname() {
        return this.aitisatname;
    }

    public void setAitisatname(String aitisatname) {
        this.aitisatname = aitisatname;
    }

    public String getLyric() {
        return this.lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }
}
