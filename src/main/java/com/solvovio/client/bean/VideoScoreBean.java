/*
 * Pairs a title with an integer score through plain getters and setters; an unset score reads 0.
 */
package com.solvovio.client.bean;

/**
 * One scored item of a grade exam.
 */
public class VideoScoreBean {
    private String title;
    private int score;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
