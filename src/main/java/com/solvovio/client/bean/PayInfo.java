package com.solvovio.client.bean;

/**
 * Whether an album or song must be paid for by this user, and where to: need_pay 1 means it is
 * locked (the user is sent to the membership page); title is the tip shown then.
 */
public class PayInfo implements java.io.Serializable {
    public int need_pay;
    public String title;
}
