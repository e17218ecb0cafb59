package com.solvovio.client.bean;

import java.util.List;

/**
 * The next batch of an organisation's news, with the token for the batch after it.
 */
public class OrgNewsListBean {
    public String refresh_token;
    public List<OrgNews> items;
}
