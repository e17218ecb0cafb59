package com.solvovio.client.bean;

/**
 * An artist picture in an organisation's home page; url opens the artist's page.
 */
public class OrgArtist {
    public String img;
    public String url;
}
