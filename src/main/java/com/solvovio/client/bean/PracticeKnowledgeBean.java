/*
 * Public fields with no logic: article entries, each with a title and a detail address, one more
 * address and one banner image.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * Music knowledge articles for the practice home.
 */
public class PracticeKnowledgeBean {
    public List<Lore> lores;
    public String more_url;
    public Banner banner_info;

    public static class Lore {
        public String title;
        public String detail_url;
    }

    public static class Banner {
        public String img;
    }
}
