package com.solvovio.client.bean;

import java.util.List;

/**
 * The user's contacts (name, phone and address) for orders.
 */
public class ContacterBean {
    public List<Contacters> contacters;

    public static class Contacters {
        public int contacter_id;
        public String contacter;
        public String mobile;
        public String province_code;
        public String city_code;
        public String area_code;
        public String address;
        /** 1 for the default contact. */
        public int is_default;

        public boolean isDefault() {
            return is_default == 1;
        }
    }
}
