/*
 * Serializable teacher join form data. It holds identity and contact text, media urls, category
 * and audience ids as arrays with their names as single strings, and review fields:
 * teacher_status, reason_desc and reason_url.
 */
package com.solvovio.client.bean;

import java.io.Serializable;

public class TeacherJoinInfoBean implements Serializable {
    public String[] audience_ids;
    public String audiences;
    public String avatar;
    public String back_view;
    public String[] category_ids;
    public String category_names;
    public String colleges;
    public String face_view;
    public String honor;
    public String id_card;
    public String is_professional;
    public String major;
    public String master;
    public String mobile;
    public String reason_desc;
    public String reason_url;
    public String show_video;
    public String teach_idea;
    public String teach_year;
    public String teacher_name;
    public String teacher_slogen;
    public int teacher_status;
    public String teacher_video;
    public String username;

    /**
     * Only teacher_status 3 counts as failure; every other value, including 0, gives false.
     */
    public boolean isFailure() {
        return this.teacher_status == 3;
    }

    /**
     * is_professional is a string, so only the exact text "1" is true; "01", " 1" and null give
     * false.
     */
    public boolean isProfessional() {
        return "1".equals(this.is_professional);
    }
}
