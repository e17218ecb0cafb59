package com.solvovio.client.bean;

import java.util.List;

/**
 * Collected songs, page by page.
 */
public class SongLikeBean {
    public List<com.solvovio.client.database.MusicEntity> likes;
    public PageInfo page_info;
}
