package com.solvovio.client.bean;

import java.util.List;

/**
 * A page of the user's show tickets or course orders.
 */
public class ShowOrderBean {
    public List<OrderBean> orders;
    public PageInfo page_info;

    public static class OrderBean {
        public String order_num;
        public int product_id;
        public String product_name;
        /** 1 a live (online) show, anything else a ticket with seats. */
        public int ticket_type;
        public String ticket_type_text;
        public String ticket_desc;
        public String time_desc;
        /** Where: the theatre's name shown on the address line. */
        public String name;
        public String theatre_name;
        public String address;
        public String theatre_lat;
        public String theatre_lng;
        public String lat;
        public String lng;
        /** 1 when the show is over. */
        public int is_end;
        /** Set on the first ended order, which draws the separator. */
        public transient boolean firstEnd;

        public boolean isEnd() {
            return is_end == 1;
        }
    }

    public static class PageInfo {
        public int page_no;
        public int total_page;
        public int total_size;
    }
}
