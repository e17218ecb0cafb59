package com.solvovio.client.bean;

/**
 * The user's votes (tickets) left for works.
 */
public class TicketBean {
    private String ticket;

    public String getTicket() {
        return this.ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}

