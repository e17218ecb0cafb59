package com.solvovio.client.bean;

import java.util.List;

/**
 * A circle's detail: the circle, its admin team and the tip of the apply popup.
 */
public class CoterieDetail {
    public Coterie coterie;
    public List<AdminTeam> admin_team;
    public String tip_text;

    /**
     * The circle as the detail shows it.
     */
    public static class Coterie {
        public int coterie_id;
        public String title;
        public String slogan;
        public String avatar;
        public String notice;
        public int care_num;
        public int dynamic_num;
        public int role_type;
        public String role_type_text;
        public String level;
        public String level_text;
        public String level_percent;
        public int level_progress_bar;
        public int have_red_dot;
        public int can_release;
        public String team_text;
    }

    /**
     * A member of the admin team. button_status picks the long-press action (0 none .. 8 voting).
     */
    public static class AdminTeam {
        public int user_id;
        public int record_id;
        public String user_name;
        public String avatar;
        public String level;
        public String role_type_text;
        public String dynamic_num_text;
        public String care_num_text;
        public String time_text;
        public String percentage;
        public int button_status;
        public String button_text;
    }
}
