package com.solvovio.client.bean;

import com.solvovio.client.network.ResultData;

import java.util.List;

/**
 * Albums: a page of them (albums), or the hot and the newest ones. The home screen reads the
 * whole reply, whose data is again an AlbumIndex.
 */
public class AlbumIndex extends ResultData<AlbumIndex> {
    public List<AlbumBean> albums;
    public List<AlbumBean> hot_data;
    public List<AlbumBean> new_data;

    public List<AlbumBean> getHotData() {
        return hot_data;
    }

    public List<AlbumBean> getNewData() {
        return new_data;
    }
}
