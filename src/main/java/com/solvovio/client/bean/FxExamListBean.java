package com.solvovio.client.bean;

import java.util.List;

/**
 * Questions of a task or exam, or the answers given to them, with the exam's score.
 */
public class FxExamListBean {
    public String dry_run_id;
    public String score;
    public String ranking_text;
    public String title;
    public List<Exam> task_exercises;
    public List<Exam> task_records;
    public List<Exam> exam_exercises;
    public List<Exam> answer_records;

    public class Exam {
        public String exercise_id;
        public List<Content> title_data;
        public List<Option> contents;
        public String answer;
        public String own_answer;
        public int is_correct;
        public String status_text;
        public String own_answer_text;
        public String answer_text;
        public String analysis;
        public boolean checked;

        public boolean isCorrect() {
            return is_correct == 1;
        }
    }

    /**
     * type "text" or "img" (content is then the picture's address).
     */
    public class Content {
        public String type;
        public String content;
    }

    public class Option {
        public String option_no;
        public List<Content> option_content;
    }
}
