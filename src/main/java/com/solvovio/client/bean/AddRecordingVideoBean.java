package com.solvovio.client.bean;

import java.util.List;

/**
 * The answer to adding or submitting recorded-video lessons: the lessons as the server keeps them.
 */
public class AddRecordingVideoBean {
    public List<TimeBean> lessons;
}
