/*
 * Holds one page of withdrawal records along with the paging info that came with it. The getters
 * and setters read and write the two fields directly, without checks or copies.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * Withdrawals, page by page.
 */
public class WithDrawBean {
    private List<WithDrawListBean> data;
    private PageInfo page_info;

    public List<WithDrawListBean> getData() {
        return data;
    }

    public void setData(List<WithDrawListBean> data) {
        this.data = data;
    }

    public PageInfo getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }
}
