/*
 * Groups the Address type and holds no fields of its own. Address is read-only here, with getters
 * only. Its Serializable mark lets it travel as one whole object.
 */
package com.solvovio.client.bean;

import java.io.Serializable;

/**
 * A teacher's addresses; each Address is passed whole to the edit screen.
 */
public class AddressBean {

    public static class Address implements Serializable {
        /**
         * id is a string, while province_id and city_id are ints, as the server sends them.
         */
        private String id;
        private int province_id;
        private int city_id;
        private String province_name;
        private String city_name;
        private String address_detail;
        /**
         * is_default is a plain int flag. No getter here turns it into a boolean.
         */
        private int is_default;

        public String getId() {
            return id;
        }

        public int getProvince_id() {
            return province_id;
        }

        public int getCity_id() {
            return city_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
