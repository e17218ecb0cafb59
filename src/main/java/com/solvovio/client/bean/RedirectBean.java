package com.solvovio.client.bean;

/**
 * Where a web page's redirect command leads: type "web" (url), "course", "class", "org",
 * "artist" or "show" (id), title for a web page.
 */
public class RedirectBean {
    public String type;
    public String id;
    public String url;
    public String title;
}
