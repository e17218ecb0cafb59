/*
 * Holds one page of redeemed exchange codes as ExChangeCourseBean items, with the package's
 * top-level PageInfo for paging. Accessors only store and return their fields.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * Redeemed exchange codes, page by page.
 */
public class ExChangeCourseListBean {
    private List<ExChangeCourseBean> list;
    private PageInfo page_info;

    public List<ExChangeCourseBean> getList() {
        return list;
    }

    public void setList(List<ExChangeCourseBean> list) {
        this.list = list;
    }

    public PageInfo getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }
}
