package com.solvovio.client.bean;

import java.io.Serializable;

/**
 * The answer to saving a class; its help info is the tip and mail address shown while the
 * teacher uploads the class's videos.
 */
public class PostClassResultBean {
    public String class_id;
    public HelpInfo help_info;

    public static class HelpInfo implements Serializable {
        public String tip;
        public String email;
    }
}
