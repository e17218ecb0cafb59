package com.solvovio.client.module.living;

/**
 * What a one-to-one video call carries to the callee (sent as JSON in the call's ext): the
 * order and lesson it belongs to and who calls.
 */
public class ImExt {
    public String order_id;
    public String lesson_id;
    public String user_id;
    public String user_name;
    public String user_icon;
}
