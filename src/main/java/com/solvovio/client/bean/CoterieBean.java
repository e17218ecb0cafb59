package com.solvovio.client.bean;

import java.util.List;

/**
 * Circles: the user's own (coterie_users) or a member's (coteries), with paging.
 */
public class CoterieBean {
    public List<Coterie> coterie_users;
    public List<Coterie> coteries;
    public PageInfo page_info;

    /**
     * A circle as listed. role_type: 1 owner, 2 admin, 3 member, 0 guest; isChecked is the edit mode's pick.
     */
    public static class Coterie {
        public int coterie_id;
        public String title;
        public String slogan;
        public String avatar;
        public int role_type;
        public String role_type_text;
        public boolean isChecked;
    }
}
