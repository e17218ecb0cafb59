/*
 * Keeps the code's values in private fields behind paired getters and setters that neither check
 * nor convert, so one side can fill it through the setters and the other read the same values
 * through the getters.
 */
package com.solvovio.client.bean;

/**
 * What a studio order's QR code holds; read back by the scanner.
 */
public class QRCodeBean {
    private String id;
    private String type;
    private String order_id;
    private String order_num;
    /**
     * Every identifier here, trace_no included, is plain text with no format check.
     */
    private String trace_no;
    /**
     * The class gives time no unit, and it stays 0 until set.
     */
    private long time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getTrace_no() {
        return trace_no;
    }

    public void setTrace_no(String trace_no) {
        this.trace_no = trace_no;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
