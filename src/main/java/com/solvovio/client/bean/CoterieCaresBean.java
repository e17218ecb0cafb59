package com.solvovio.client.bean;

import java.util.List;

/**
 * Users followed (or members of a circle), with paging.
 */
public class CoterieCaresBean {
    public List<CoterieUser> users;
    public PageInfo page_info;
}
