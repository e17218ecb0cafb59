/*
 * Describes a sponsor for display; isShow is true only when is_show is exactly 1.
 */
package com.solvovio.client.bean;

public class SponsorInfo {
    public String id_no;
    public String module_name;
    public String sponsor_name;
    public String sponsor_avatar;
    public String sponsor_desc;
    public String star;
    public int is_show;

    public boolean isShow() {
        return is_show == 1;
    }
}
