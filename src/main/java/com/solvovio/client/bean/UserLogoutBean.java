package com.solvovio.client.bean;

/**
 * The log-out reply: status 1 when the token was given up.
 */
public class UserLogoutBean {
    public int status;
}
