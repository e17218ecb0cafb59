/*
 * Holds a refund's sum, count and reason as text, with its order as a nested holder of trace
 * number, pay type and status; every member only stores and returns values.
 */
package com.solvovio.client.bean;

/**
 * A refund of a studio order.
 */
public class RefundBean {
    /**
     * The refund sum is text; parse it before adding or comparing, and expect null when unset.
     */
    private String refuse_money;
    private String num;
    private String reason;
    /**
     * order_list holds a single OrderList object and stays null until set.
     */
    private OrderList order_list;

    public String getRefuse_money() {
        return refuse_money;
    }

    public void setRefuse_money(String refuse_money) {
        this.refuse_money = refuse_money;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public OrderList getOrder_list() {
        return order_list;
    }

    public void setOrder_list(OrderList order_list) {
        this.order_list = order_list;
    }

    public static class OrderList {
        private String trace_no;
        private String pay_type;
        private String status;

        public String getTrace_no() {
            return trace_no;
        }

        public void setTrace_no(String trace_no) {
            this.trace_no = trace_no;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
