package com.solvovio.client.bean;

/**
 * Paging state of a list: page_no is the page returned (from 1), total_page the number of pages.
 */
public class PageInfo {
    public int page_no;
    public int total_page;
    public int total_size;

    public int getPage_no() {
        return page_no;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
