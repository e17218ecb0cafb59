package com.solvovio.client.bean;

import java.util.List;

/**
 * The seat map of one session: its seats (row w, number h, area p), the areas, and the order key
 * (pay_order) that confirming an order sends back.
 */
public class TicketSeatBean {
    public String schedule_id;
    public String show_title;
    public String schedule_text;
    public String pay_order;
    public List<Seat> seats;
    public List<SeatPlaces> seat_places;

    /**
     * A seat; id is the session item that an order books. status 1 is sold.
     */
    public static class Seat {
        public String id;
        public int w;
        public int h;
        public int p;
        public String priceTxt;
        public int status;

        public boolean isSold() {
            return status == 1;
        }
    }

    /**
     * An area of the hall (stalls, balcony, ...).
     */
    public static class SeatPlaces {
        public int place_id;
        public String place_name;
    }
}
