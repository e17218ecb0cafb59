package com.solvovio.client.bean;

import java.util.List;

/**
 * My trainers and recommended ones for a category, with the category's practice count.
 */
public class PracticeListBean {
    public List<Trainer> trainers;
    public List<Trainer> recommend_trainers;
    public StudyInfo study_info;

    public static class StudyInfo {
        public String study_num;
        public String empty_text;
        public String bg_img;
    }
}
