package com.solvovio.client.bean;

import java.util.Date;

/**
 * A day cell of the session calendar: its date and whether it is the selected day.
 */
public class ScheduleModel {
    public Date date;
    public boolean selected;

    public ScheduleModel(Date date) {
        this.date = date;
    }
}
