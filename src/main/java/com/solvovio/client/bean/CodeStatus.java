package com.solvovio.client.bean;

/**
 * The answer to sending an SMS code: status 1 when it was sent.
 */
public class CodeStatus {
    public int status;
}
