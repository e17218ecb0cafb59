package com.solvovio.client.bean;

/**
 * Payload base: carries the server message of code 99998.
 */
public class BaseBean {
    public String message;
}
