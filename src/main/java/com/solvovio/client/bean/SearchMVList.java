package com.solvovio.client.bean;

import java.util.List;

/**
 * A page of music videos found.
 */
public class SearchMVList {
    public List<MVBean> search_list;
    public SearchList.PageInfo page_info;
}
