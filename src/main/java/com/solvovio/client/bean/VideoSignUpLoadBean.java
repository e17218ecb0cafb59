package com.solvovio.client.bean;

/**
 * The answer to a video sign-up: dist_video true once the videos are filed.
 */
public class VideoSignUpLoadBean {
    private boolean dist_video;

    public boolean isDist_video() {
        return this.dist_video;
    }

    public void setDist_video(boolean dist_video) {
        this.dist_video = dist_video;
    }
}
