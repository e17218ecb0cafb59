package com.solvovio.client.bean;

/**
 * A log-in reply: the token that later requests carry as "Authorization: Bearer <token>".
 */
public class LoginBean {
    private String token;

    public String getToken() {
        return token;
    }
}
