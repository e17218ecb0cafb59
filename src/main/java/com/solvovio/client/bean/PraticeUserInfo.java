package com.solvovio.client.bean;

import java.io.Serializable;

/**
 * First-time practice setup, filled over three screens.
 */
public class PraticeUserInfo implements Serializable {
    public String category_ids;
    public String birthday;
    /** 1 male, 2 female. */
    public int sex;
}
