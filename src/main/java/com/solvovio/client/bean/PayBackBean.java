/*
 * Holds one reward in private fields behind plain getters and setters that do no checks or
 * conversion, so a JSON reader or code calling the setters can fill it and callers read it back
 * unchanged.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * A crowdfunding reward ("回报").
 */
public class PayBackBean {
    private String id;
    private String title;
    /**
     * The amount is text, not a number, so any sum or comparison needs it parsed first.
     */
    private String amount;
    private String intro;
    /**
     * Both counts are ints and stay 0 until set.
     */
    private int person;
    private int support;
    /**
     * Null until set; setImages stores the given list itself and getImages returns that same list,
     * so later changes to it show here.
     */
    private List<String> images;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getPerson() {
        return person;
    }

    public void setPerson(int person) {
        this.person = person;
    }

    public int getSupport() {
        return support;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
