/*
 * Holds the files of a track as a list of entries, each with a string id_no, file name, an int
 * file_text, a url and a float price, all through plain getters and setters.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * The files of a track.
 */
public class TracksDataListBean {
    /**
     * setData stores the list reference itself, and getData returns that same list, so changes
     * made through it show up in the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return this.data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A sheet-music PDF or an audio file with its price.
     */
    public static class DataBean {
        private String id_no;
        private String file_name;
        private int file_text;
        private String file_url;
        private float file_price;

        public String getId_no() {
            return this.id_no;
        }

        public void setId_no(String id_no) {
            this.id_no = id_no;
        }

        public String getFile_name() {
            return this.file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public int getFile_text() {
            return this.file_text;
        }

        public void setFile_text(int file_text) {
            this.file_text = file_text;
        }

        public String getFile_url() {
            return this.file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        /**
         * The price is returned as stored; if it is never set it reads 0.0, the float default.
         */
        public float getFile_price() {
            return this.file_price;
        }

        public void setFile_price(float file_price) {
            this.file_price = file_price;
        }
    }
}
