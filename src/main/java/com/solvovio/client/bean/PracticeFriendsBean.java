package com.solvovio.client.bean;

import java.util.List;

/**
 * Users found by the phone numbers of the contacts.
 */
public class PracticeFriendsBean {
    public List<User> users;

    public static class User {
        public String user_id;
        public String user_name;
        public String avatar;
        /** 1 when already a practice friend. */
        public int is_friend;

        public boolean isFriend() {
            return is_friend == 1;
        }
    }
}
