package com.solvovio.client.bean;

/**
 * The practice record made when courses are picked.
 */
public class PracticeCourseAddBean {
    public String trainer_record_id;
}
