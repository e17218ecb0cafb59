package com.solvovio.client.bean;

/**
 * An order just made for a class: big classes answer order_num, one-to-one lessons
 * single_class_order_num. It stays unpaid until the payment screen pays it.
 */
public class ClassOrderBean {
    private String order_num;
    private String single_class_order_num;

    public String getOrder_num() {
        return order_num;
    }

    public String getSingle_class_order_num() {
        return single_class_order_num;
    }
}
