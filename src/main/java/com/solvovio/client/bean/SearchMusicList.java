package com.solvovio.client.bean;

import com.solvovio.client.database.MusicEntity;

import java.util.List;

/**
 * A page of songs found.
 */
public class SearchMusicList {
    public List<MusicEntity> search_list;
    public SearchList.PageInfo page_info;
}
