/*
 * Wraps one Org record. Every field is a string except org_id, and type_ids holds its ids in one
 * string rather than a list.
 */
package com.solvovio.client.bean;

public class OrgBean {
    public Org org;

    public class Org {
        public String contact_name;
        public String id_card_num;
        public String id_card_photo;
        public String id_card_positive;
        public String id_card_reverse;
        public String is_coincident;
        public String license_img;
        public String name;
        public int org_id;
        public String tax_no;
        public String type_ids;
    }
}
