/*
 * Describes one music book with plain getter and setter pairs for its id, name, cover, page count,
 * makers, kind, style and bought state; no member computes or checks anything.
 */
package com.solvovio.client.bean;

/**
 * A music book (sheet music): cover, page count, makers, kind and style; ispay is "pay" once bought.
 */
public class SheetBean {
    private int id;
    private String name;
    private String img;
    /**
     * count is an int defaulting to 0, so an unset page count reads as 0 rather than null.
     */
    private int count;
    private String bookmaker;
    private String wordsauthor;
    private String musicauthor;
    /**
     * type and style are free text; no fixed set of values is enforced here.
     */
    private String type;
    private String style;
    /**
     * ispay is text, so compare it with equals, since == on Strings checks identity; null means it
     * was never set.
     */
    private String ispay;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getBookmaker() {
        return bookmaker;
    }

    public void setBookmaker(String bookmaker) {
        this.bookmaker = bookmaker;
    }

    public String getWordsauthor() {
        return wordsauthor;
    }

    public void setWordsauthor(String wordsauthor) {
        this.wordsauthor = wordsauthor;
    }

    public String getMusicauthor() {
        return musicauthor;
    }

    public void setMusicauthor(String musicauthor) {
        this.musicauthor = musicauthor;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getIspay() {
        return ispay;
    }

    public void setIspay(String ispay) {
        this.ispay = ispay;
    }
}
