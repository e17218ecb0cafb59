/*
 * Describes one teacher profile. Public display fields sit beside private fields that are read
 * only through getters, along with share info and a Single_class block of per-mode prices. The
 * string "-1" marks an absent offering: hasPersonalTrainer tests money_text, and Single_class
 * tests each money field. A null field does not equal "-1", so it reads as present.
 */
package com.solvovio.client.bean;

public class TeacherInfoBean {
    public String artist_id;
    public String[] audiences;
    public String avatar;
    /**
     * Private with a getter and no setter, as are the other private fields here. Only reflection
     * or this class can set them.
     */
    private int can_connect;
    public int can_edit;
    public String[] category_names;
    public String colleges;
    private int comment_count;
    public String cover_url;
    public String honor;
    public int is_owner;
    public int is_professional;
    public String major;
    public String master;
    public String money_text;
    private String phone_num;
    private String price;
    private String resume;
    public ShareInfoBean share_info;
    private String share_url;
    public Single_class single_class;
    public String star;
    public String teach_idea;
    public int teach_num;
    public int teach_year;
    private String teacher_avatar;
    private int teacher_id;
    private String teacher_name;
    public String teacher_slogen;
    private String timecount;
    public String user_id;
    public String username;

    public class Single_class {
        public String onlinemoney;
        /**
         * Spelled stdentgomoney, unlike studentgomoney in SingleClassInfoBean, so name-based
         * mapping needs this exact spelling.
         */
        public String stdentgomoney;
        public String teachergomoney;

        /**
         * True unless onlinemoney is exactly "-1", so "0" and null both count as offered.
         */
        public boolean hasOnline() {
            return !"-1".equals(this.onlinemoney);
        }

        public boolean hasTeachergo() {
            return !"-1".equals(this.teachergomoney);
        }

        public boolean hasStdentgo() {
            return !"-1".equals(this.stdentgomoney);
        }

        /**
         * True if any one mode is offered. With onlinemoney "-1", teachergomoney "-1" and
         * stdentgomoney "80", the last check makes the result true.
         */
        public boolean hasSingleClass() {
            return hasOnline() || hasTeachergo() || hasStdentgo();
        }
    }

    /**
     * Uses the same "-1" marker on money_text; null or any other text gives true.
     */
    public boolean hasPersonalTrainer() {
        return !"-1".equals(this.money_text);
    }

    public String getTeacher_name() {
        return this.teacher_name;
    }

    public String getTeacher_avatar() {
        return this.teacher_avatar;
    }

    public String getTimecount() {
        return this.timecount;
    }

    public String getPrice() {
        return this.price;
    }

    public String getResume() {
        return this.resume;
    }

    public int getCan_connect() {
        return this.can_connect;
    }

    public String getPhone_num() {
        return this.phone_num;
    }

    public String getShare_url() {
        return this.share_url;
    }
}
