package com.solvovio.client.bean;

import com.solvovio.client.network.ResultData;

import java.util.List;

/**
 * Songs, albums and MVs of the music area, each list as one request asks for it. The cached
 * "more" lists read the whole reply, whose data is again an AlbumsSongsBean.
 */
public class AlbumsSongsBean extends ResultData<AlbumsSongsBean> {
    public List<SongAlbumBean> songs;
    public List<SongAlbumBean> albums;
    public List<SongAlbumBean> mvs;
    public List<SongAlbumBean> albums_songs;
}
