package com.solvovio.client.bean;

/**
 * A news item in an organisation's home page; url opens it.
 */
public class OrgNews {
    public String title;
    public String img;
    public String url;
    public String created_at_text;
}
