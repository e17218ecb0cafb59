package com.solvovio.client.bean;

import java.util.List;

/**
 * Collected courses or shows, page by page.
 */
public class LikeBean {
    public List<SearchList.SearchListBean> likes;
    public PageInfo page_info;
}
