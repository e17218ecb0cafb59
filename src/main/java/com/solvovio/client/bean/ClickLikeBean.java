package com.solvovio.client.bean;

/**
 * A like toggled: is_like 1 liked; like_num the new count as shown.
 */
public class ClickLikeBean {
    public int is_like;
    public String like_num;
}
