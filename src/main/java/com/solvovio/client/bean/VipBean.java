/*
 * Holds the VIP centre page as public fields: two status lines, a button label, and a list of
 * modules. Each module has fields for privileges, courses and a notice, and its module_type says
 * which kind it is.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * The VIP centre page.
 */
public class VipBean {
    public VipInfo vip_info;
    public String btn_text;
    public List<Module> modules;

    /**
     * The two status lines at the top of the page, shown as the server words them.
     */
    public static class VipInfo {
        public String user_text;
        public String vip_status_text;
    }

    /**
     * module_type: 1 privileges, 2 free courses, 3 discounted courses, 4 notice.
     */
    public static class Module {
        public int module_type;
        public String title;
        public String sub_title;
        public String notice_title;
        public String notice_content;
        public String vip_img;
        public List<Privileges> privileges;
        public List<Courses> courses;
    }

    public static class Privileges {
        public String privilege_img;
        public String privilege_text;
    }
}
