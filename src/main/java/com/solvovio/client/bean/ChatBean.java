/*
 * One row of the private-chat list, with every value held as a String, the unread count included.
 */
package com.solvovio.client.bean;

/**
 * A private conversation as listed.
 */
public class ChatBean {
    public String user_id;
    public String chat_name;
    public String avatar;
    public String chat_last_content;
    public String chat_last_time;
    public String chat_unread_count;
}
