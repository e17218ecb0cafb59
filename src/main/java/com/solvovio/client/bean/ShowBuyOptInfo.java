package com.solvovio.client.bean;

import com.solvovio.client.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * How a show is bought: the buttons under the detail (opt_btn_status 1 buy, 2 enter the live room,
 * 4 log in) and, per theatre, its sell modes (1 order directly, 2 pick a seat) with their sessions.
 */
public class ShowBuyOptInfo {
    public List<OptBtns> opt_btns;
    public List<Theatres> theatres;

    public static class OptBtns {
        public String opt_btn_text;
        public String opt_btn_bg_color;
        public int opt_btn_status;
    }

    public static class Theatres {
        public String theatre_id;
        public String theatre_name;
        public List<SellModes> sell_modes;
    }

    /**
     * A sell mode of one theatre with its sessions; the session calendar asks it which days have
     * sessions.
     */
    public static class SellModes {
        public int sell_mode;
        public String mode_name;
        public String theatre_name;
        /** 1 when this mode can be bought now. */
        public int buy_status;
        public List<Schedules> schedules;

        public boolean buyEnable() {
            return buy_status == 1;
        }

        /** The day of the first session (today when there is none). */
        public Date getMinDayTimeDate() {
            Date min = null;
            for (Schedules s : sessions()) {
                Date d = s.day();
                if (d != null && (min == null || d.before(min))) min = d;
            }
            return min == null ? dayOf(new Date()) : min;
        }

        /** The day of the last session (today when there is none). */
        public Date getMaxDayTimeDate() {
            Date max = null;
            for (Schedules s : sessions()) {
                Date d = s.day();
                if (d != null && (max == null || d.after(max))) max = d;
            }
            return max == null ? dayOf(new Date()) : max;
        }

        /** Whether a session falls on the day of date. */
        public boolean contain(Date date) {
            return !getSchedule(date).isEmpty();
        }

        /** The sessions on the day of date. */
        public List<Schedules> getSchedule(Date date) {
            List<Schedules> out = new ArrayList<>();
            for (Schedules s : sessions()) {
                Date d = s.day();
                if (d != null && DateUtils.isSameDay(d, date)) out.add(s);
            }
            return out;
        }

        private List<Schedules> sessions() {
            return schedules == null ? new ArrayList<>() : schedules;
        }
    }

    /**
     * A session: its day (play_date, yyyy-MM-dd), time text, tickets left and whether it sells.
     */
    public static class Schedules {
        public String schedule_id;
        public String play_date;
        public String time_text;
        public String surplus_num;
        public String opt_btn_text;
        /** 1 when tickets of this session can be bought. */
        public int buy_status;

        public boolean buyEnable() {
            return buy_status == 1;
        }

        Date day() {
            if (play_date == null) return null;
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(play_date);
            } catch (ParseException e) {
                return null;
            }
        }
    }

    /** The start of the day of date. */
    private static Date dayOf(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return format.parse(format.format(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
