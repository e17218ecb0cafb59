package com.solvovio.client.bean;

/**
 * The answer of a circle action (follow, save, transfer): a status flag.
 */
public class CommentBean {
    public int status;
}
