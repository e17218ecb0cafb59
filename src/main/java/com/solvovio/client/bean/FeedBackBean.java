/*
 * Holds the complaint popup's reasons, each with an int id, text and an int selected flag.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * Reasons of the complaint popup.
 */
public class FeedBackBean {
    public List<FeedBack> feedbacks;

    public static class FeedBack {
        public int feedback_id;
        public String content;
        public int is_selected;
    }
}
