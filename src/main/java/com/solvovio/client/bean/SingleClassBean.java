/*
 * Holds OrderBean items, a have_class flag and a tip message, the same shape as
 * PrivateClassOrderBean.
 */
package com.solvovio.client.bean;

import java.util.List;

public class SingleClassBean {
    public int have_class;
    public List<OrderBean> items;
    public String tip_msg;
}
