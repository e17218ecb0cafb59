package com.solvovio.client.bean;

import java.util.List;

/**
 * The account's security items; module 1 with id 2 is the payment password (status 1 set).
 */
public class SecuritySettingBean {
    public List<Module> module;

    public static class Module {
        public int id;
        public int status;
        public String title;
    }
}
