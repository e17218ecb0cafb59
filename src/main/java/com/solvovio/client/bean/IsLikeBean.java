package com.solvovio.client.bean;

/**
 * Whether the user likes a work (is_like "1") and how many like it.
 */
public class IsLikeBean {
    private String is_like;
    private String num;

    public String getIs_like() {
        return this.is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getNum() {
        return this.num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}

