package com.solvovio.client.bean;

import java.io.Serializable;
import java.util.List;

public class ClassOne2OneBean implements Serializable {
    /** The day, in seconds at its midnight; item times are seconds from it. */
    public long day;
    public List<Item> items;

    public static class Item implements Serializable {
        public String id;
        public long day;
        public long stime;
        public long etime;
        /** The lesson state; the timetable offers its actions by it (5: closed). */
        public int status;
        public boolean isSelected;
    }
}
