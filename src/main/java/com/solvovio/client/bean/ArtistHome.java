package com.solvovio.client.bean;

/**
 * An artist's home page (fields are added by the artist screens that read them).
 */
public class ArtistHome {
}
