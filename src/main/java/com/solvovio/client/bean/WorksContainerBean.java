/*
 * Groups a work's detail into three parts, each with its own getter and setter: the work object,
 * the vote count kept as text, and the like state. Each part stays null until it is set.
 */
package com.solvovio.client.bean;

/**
 * A work's detail: the work, its votes and the likes.
 */
public class WorksContainerBean {
    private ArtWorksBean product;
    private String ticket_count;
    private IsLikeBean like;

    public ArtWorksBean getProduct() {
        return this.product;
    }

    public void setProduct(ArtWorksBean product) {
        this.product = product;
    }

    public String getTicket_count() {
        return this.ticket_count;
    }

    public void setTicket_count(String ticket_count) {
        this.ticket_count = ticket_count;
    }

    public IsLikeBean getLike() {
        return this.like;
    }

    public void setLike(IsLikeBean like) {
        this.like = like;
    }
}

