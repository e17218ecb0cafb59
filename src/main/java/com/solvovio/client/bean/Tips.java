package com.solvovio.client.bean;

/**
 * One entry of a tips popup: a title and its text.
 */
public class Tips {
    public String title;
    public String content;
}
