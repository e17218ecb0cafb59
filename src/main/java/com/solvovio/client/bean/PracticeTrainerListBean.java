package com.solvovio.client.bean;

import java.util.List;

/**
 * Trainers recommended after a finished practice.
 */
public class PracticeTrainerListBean {
    public List<Trainer> recommend_trainers;
    public ShareInfoBean share_info;
}
