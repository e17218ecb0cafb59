package com.solvovio.client.bean;

import java.util.List;

/**
 * A page of videos.
 */
public class VideosNewBean {
    public List<VideoBean> videos;
}
