/*
 * Holds a user's id, name and avatar as public string fields.
 */
package com.solvovio.client.bean;

public class User {
    public String user_id;
    public String user_name;
    public String avatar;
}
