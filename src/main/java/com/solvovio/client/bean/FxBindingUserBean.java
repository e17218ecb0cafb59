package com.solvovio.client.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The account's own phone (user_info) and the extra phones bound to it (bind_users).
 */
public class FxBindingUserBean {
    public UserInfo user_info = new UserInfo();
    public List<BindUsers> bind_users;

    public static class UserInfo {
        public String student_id;
        public String mobile;
    }

    public static class BindUsers {
        @SerializedName(value = "user_id", alternate = {"id"})
        public String user_id;
        public String mobile;
    }
}
