/*
 * Mutable record for one payment history entry. It holds a username and avatar, an amount total
 * and title, created_at and pay_type, a trace number and trace status, remarks, a return mobile
 * and address detail, plus type, is_address and payId. Each getter and setter stores or returns
 * the field unchanged, with no checks. Amounts and timestamps are strings, so callers do any
 * parsing, formatting or comparison.
 */
package com.solvovio.client.bean;

public class PayBackHistoryBean {
    private String address_detail;
    /**
     * A string amount, so "12.50" and "12.5" are kept as different values and any text is
     * accepted.
     */
    private String amount_total;
    private String avatar;
    private String created_at;
    /**
     * An int flag that sits beside address_detail. This class does not tie them together, so
     * address_detail can hold text whatever is_address says.
     */
    private int is_address;
    /**
     * Named in camelCase while the other fields use snake_case, so any mapping that matches by
     * field name must use this exact spelling.
     */
    private int payId;
    private String pay_type;
    private String remarks;
    private String return_mobile;
    private String title;
    private String trace_no;
    /**
     * A string status, separate from trace_no; no allowed values are checked.
     */
    private String trace_status;
    /**
     * An int whose values are not interpreted anywhere in this class.
     */
    private int type;
    private String username;

    public String getAddress_detail() {
        return this.address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String getReturn_mobile() {
        return this.return_mobile;
    }

    public void setReturn_mobile(String return_mobile) {
        this.return_mobile = return_mobile;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_address() {
        return this.is_address;
    }

    public void setIs_address(int is_address) {
        this.is_address = is_address;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAmount_total() {
        return this.amount_total;
    }

    public void setAmount_total(String amount_total) {
        this.amount_total = amount_total;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getPay_type() {
        return this.pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getTrace_no() {
        return this.trace_no;
    }

    public void setTrace_no(String trace_no) {
        this.trace_no = trace_no;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTrace_status() {
        return this.trace_status;
    }

    public void setTrace_status(String trace_status) {
        this.trace_status = trace_status;
    }

    public int getPayId() {
        return this.payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }
}
