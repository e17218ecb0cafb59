/*
 * Holds one page of theatres, each with a numeric theatre_id, a separate string id_no, a name and
 * a cover, plus page_info.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * A page of theatres.
 */
public class TheatresBean {
    public List<Theatres> theatres;
    public PageInfo page_info;

    public static class Theatres {
        public int theatre_id;
        public String id_no;
        public String theatre_name;
        public String theatre_cover;
    }

    public static class PageInfo {
        public int page_no;
        public int total_page;
        public int total_size;
    }
}
