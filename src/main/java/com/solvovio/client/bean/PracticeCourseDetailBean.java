package com.solvovio.client.bean;

/**
 * A trainer's detail with its share data.
 */
public class PracticeCourseDetailBean {
    public Trainer trainer;
    public ShareInfoBean share_info;
}
