package com.solvovio.client.bean;

import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.network.ResultData;

import java.util.List;

/**
 * A list of songs. The home screen reads the whole reply, whose data is again a SongsNewBean.
 */
public class SongsNewBean extends ResultData<SongsNewBean> {
    public List<MusicEntity> songs;
}
