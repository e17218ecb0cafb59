/*
 * Holds one page of the distributor's clients in data, with page_info for paging and two counts,
 * common and vip_num, kept apart from the list. The counts are plain ints, so they read 0 when
 * unset, while data and page_info read null.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * The distributor's clients with the counts of both kinds.
 */
public class ClientBean {
    private int common;
    private int vip_num;
    private List<ClientUserBean> data;
    private PageInfo page_info;

    public int getCommon() {
        return common;
    }

    public void setCommon(int common) {
        this.common = common;
    }

    public int getVip_num() {
        return vip_num;
    }

    public void setVip_num(int vip_num) {
        this.vip_num = vip_num;
    }

    public List<ClientUserBean> getData() {
        return data;
    }

    public void setData(List<ClientUserBean> data) {
        this.data = data;
    }

    public PageInfo getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }
}
