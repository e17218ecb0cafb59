/*
 * Public fields with no logic: a heading pair and a list of feedbacks, each an id with its
 * content.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * Reasons offered when leaving a practice.
 */
public class PracticeFeedbacksBean {
    public String title;
    public String sub_title;
    public List<Feedback> trainer_feedbacks;

    public static class Feedback {
        public String trainer_feedback_id;
        public String content;
    }
}
