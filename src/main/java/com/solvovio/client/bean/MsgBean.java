/*
 * One message of the older list: id, numeric message_type, title, content and created_at, which is
 * kept as the text sent and not parsed into a date.
 */
package com.solvovio.client.bean;

/**
 * A message of the older message list; message_type 1 and 2 are invitations.
 */
public class MsgBean {
    private int id;
    /**
     * Only 1 and 2 carry a meaning above; other values are stored as they come.
     */
    private int message_type;
    private String message_title;
    private String message_content;
    /**
     * A String, so sorting by it compares text, not time.
     */
    private String created_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMessage_type() {
        return message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public String getMessage_title() {
        return message_title;
    }

    public void setMessage_title(String message_title) {
        this.message_title = message_title;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
