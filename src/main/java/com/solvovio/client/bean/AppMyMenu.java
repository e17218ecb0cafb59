package com.solvovio.client.bean;

/**
 * The settings of the "mine" page: where the teacher app's installer is downloaded from.
 */
public class AppMyMenu {
    public String apk_url;
}
