package com.solvovio.client.bean;

/**
 * The logged-in user. The studentInfo reply comes as {"code":0,"message":"...","data":{user}}
 * and is parsed straight into this bean, so the user itself is {@link #getData()}; where a
 * reply is unwrapped first, the bean is the user.
 */
public class UserBean {
    private UserBean data;

    private String user_id;
    private String username;
    private String real_name;
    private String avatar;
    private String mobile;
    /**
     * 1 male, 2 female, 0 not given.
     */
    private int sex;
    /**
     * 0: not a member (VIP).
     */
    private int is_member;
    /**
     * Teacher audit: 2 under review, 3 passed.
     */
    private int audit_status;

    public UserBean getData() {
        return data;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSex() {
        return sex;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIs_member() {
        return is_member;
    }

    public int getAudit_status() {
        return audit_status;
    }
}
