package com.solvovio.client.bean;

import java.util.List;

/**
 * The tickets of one show order. ticket_status: 0 not given, 1 and 2 given away (waiting, taken),
 * 3 given back.
 */
public class TicketsBean {
    public List<Ticket> tickets;

    public static class Ticket {
        public String order_num;
        public String show_title;
        public String start_time_text;
        public String seat_name;
        public String hall_name;
        public String qr_code_content;
        public int ticket_status;
        public String ticket_status_text;
        public String share_time_text;
        public TheatreInfo theatre_info;
        public UserInfo achieve_user_info;
        public ShareInfoBean share_info;
    }

    public static class TheatreInfo {
        public String theatre_name;
        public String lat;
        public String lng;
    }

    /**
     * The friend who took the ticket.
     */
    public static class UserInfo {
        public String username;
        public String avatar;
    }
}
