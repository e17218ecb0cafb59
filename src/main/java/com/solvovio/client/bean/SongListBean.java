/*
 * Wraps a list of SongBean under data. The list is null until it is set and passes through a plain
 * getter and setter.
 */
package com.solvovio.client.bean;

import java.util.List;

public class SongListBean {
    private List<SongBean> data;

    public List<SongBean> getData() {
        return this.data;
    }

    public void setData(List<SongBean> data) {
        this.data = data;
    }
}
