/*
 * Holds one page of album results: the AlbumBean list and the page number it belongs to. Each
 * value goes through a plain getter and setter, and the list stays null until it is set.
 */
package com.solvovio.client.bean;

import java.util.List;

public class AlbumPage {
    private List<AlbumBean> allAlbum;
    private int currentPage;

    public List<AlbumBean> getAllAlbum() {
        return this.allAlbum;
    }

    public void setAllAlbum(List<AlbumBean> allAlbum) {
        this.allAlbum = allAlbum;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
