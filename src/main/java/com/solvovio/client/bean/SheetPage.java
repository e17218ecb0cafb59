/*
 * Holds one page of SheetBean entries and its page number. The field Musicbook starts with a
 * capital letter while its setter parameter does not, so mapping by name must use the field's
 * exact spelling.
 */
package com.solvovio.client.bean;

import java.util.List;

public class SheetPage {
    private int currentPage;
    private List<SheetBean> Musicbook;

    public List<SheetBean> getMusicbook() {
        return this.Musicbook;
    }

    public void setMusicbook(List<SheetBean> musicbook) {
        this.Musicbook = musicbook;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
