package com.solvovio.client.bean;

/**
 * What a page offers to share: title, description, image url and link.
 */
public class ShareInfoBean implements java.io.Serializable {
    public String title;
    public String desc;
    public String img;
    public String url;
    /** 1 when the page may be shared. */
    public int can_share;

    public boolean canShare() {
        return can_share == 1;
    }
}
