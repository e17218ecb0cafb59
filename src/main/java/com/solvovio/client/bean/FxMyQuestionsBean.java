package com.solvovio.client.bean;

import java.util.List;

/**
 * The user's questions, each with the teacher's answer when there is one.
 */
public class FxMyQuestionsBean {
    public PageInfo page_info;
    public List<Questions> questions;
    public String empty_text;

    public static class PageInfo {
        public int page_no;
        public int total_page;
    }

    public static class Questions {
        public String question_id;
        public String content;
        public String[] question_imgs;
        // A question not yet answered has no answer object in the reply.
        public Answer answer = new Answer();
    }

    public static class Answer {
        public String answer_name;
        public String answer_avatar;
        public String answer_time;
        public String answer_content;
        public String[] answer_imgs;

        public boolean isShow() {
            return answer_content != null && !answer_content.isEmpty();
        }
    }
}
