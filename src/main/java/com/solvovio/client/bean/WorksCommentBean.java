/*
 * A comment that holds its own replies in child, a list of the same type, so a thread nests as
 * deep as the data goes. parent_id names the comment it answers, and every value is kept as a
 * string.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * A comment on a work, with its replies (child).
 */
public class WorksCommentBean {
    private String id;
    /**
     * parent_id links upward by id, while child links downward by reference. Nothing here keeps
     * the two in agreement.
     */
    private String parent_id;
    private String username;
    private String avatar;
    private String content;
    private String created_at;
    /**
     * Stays null until it is set, so code that walks the tree should check for null as well as for
     * an empty list before recursing.
     */
    private List<WorksCommentBean> child;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParent_id() {
        return this.parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public List<WorksCommentBean> getChild() {
        return this.child;
    }

    public void setChild(List<WorksCommentBean> child) {
        this.child = child;
    }
}

