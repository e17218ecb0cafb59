/*
 * Keeps one order's id, title, image, status code and its display text, booked time, total and
 * trace number as plain fields with getter and setter pairs; nothing here computes, checks or
 * converts a value.
 */
package com.solvovio.client.bean;

/**
 * A studio order: created (to be paid under its trace number) or one row of the student's order list.
 */
public class RecordOrderBean {
    private int id;
    private String title;
    private String image;
    /**
     * status holds the raw code and status_text the words to show; they are set independently, so
     * a caller changing one must also set the other.
     */
    private String status;
    private String status_text;
    /**
     * Hours and the total are kept as text, so any arithmetic needs parsing first, and an unset
     * value reads as null rather than 0.
     */
    private String amount_time;
    private String total_amount;
    private String trace_no;
    private String created_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getAmount_time() {
        return amount_time;
    }

    public void setAmount_time(String amount_time) {
        this.amount_time = amount_time;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getTrace_no() {
        return trace_no;
    }

    public void setTrace_no(String trace_no) {
        this.trace_no = trace_no;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
