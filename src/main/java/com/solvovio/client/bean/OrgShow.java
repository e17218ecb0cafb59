package com.solvovio.client.bean;

/**
 * A show in a module of a home page (artist or organisation): title, category, next time text
 * and cover.
 */
public class OrgShow {
    public String show_id;
    public String title;
    public String category_name;
    public String next_time_text;
    public String cover_url;

    public String getShowId() {
        return show_id;
    }
}
