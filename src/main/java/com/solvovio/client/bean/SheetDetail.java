package com.solvovio.client.bean;

import java.util.List;

/**
 * All page images of a bought music book.
 */
public class SheetDetail {
    private List<String> imglist;

    public List<String> getImglist() {
        return imglist;
    }

    public void setImglist(List<String> imglist) {
        this.imglist = imglist;
    }
}
