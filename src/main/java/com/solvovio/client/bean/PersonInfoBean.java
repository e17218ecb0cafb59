package com.solvovio.client.bean;

/**
 * A member's page.
 */
public class PersonInfoBean {
    public PersonalInfo personal_info;

    /**
     * care_status: 0 self, 1 followed, 2 not followed; show_complaint 1 shows the complaint button.
     */
    public static class PersonalInfo {
        public String name;
        public String avatar;
        public String bg_img;
        public String slogan;
        public int care_num;
        public int care_status;
        public int show_complaint;
    }
}
