/*
 * Holds two mutable strings, first and second, set at construction and read or replaced through
 * plain getters and setters, with no equality, hashing or validation.
 */
package com.solvovio.client.mvp.activity.view.activity;

public class StringPair {
    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
