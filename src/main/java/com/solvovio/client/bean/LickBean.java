package com.solvovio.client.bean;

/**
 * The answer of a collect (like) toggle: status 1 collected, 0 not.
 */
public class LickBean {
    public int status;

    public boolean isLike() {
        return status == 1;
    }
}
