package com.solvovio.client.bean;

/**
 * A circle's notice.
 */
public class NoticeBean {
    public String notice;
}
