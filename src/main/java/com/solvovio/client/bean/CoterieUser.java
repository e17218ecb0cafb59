package com.solvovio.client.bean;

/**
 * A user in a circle list (followed users, members, search results).
 */
public class CoterieUser {
    public int user_id;
    public int care_user_id;
    public String username;
    public String avatar;
    public String level_text;
    public int is_care;

    /**
     * True when the current user follows this user.
     */
    public boolean isCare() {
        return is_care == 1;
    }
}
