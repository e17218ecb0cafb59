/*
 * Holds one page of exam-material tracks as a list of TracksListBean; the list is null until set.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * One page of exam-material tracks.
 */
public class ExaminationDataBean {
    private List<TracksListBean> tracksList;

    public List<TracksListBean> getTracksList() {
        return this.tracksList;
    }

    public void setTracksList(List<TracksListBean> tracksList) {
        this.tracksList = tracksList;
    }
}
