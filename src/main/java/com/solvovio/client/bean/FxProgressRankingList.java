/*
 * One subject's progress ranking: the user's own name and rank in own_info, then other users'
 * names with a time text each, plus dry_run_id.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * Study progress ranking of one subject.
 */
public class FxProgressRankingList {
    public String dry_run_id;
    public OwnInfo own_info;
    public List<SubjectProgresses> subject_progresses;

    public class OwnInfo {
        public String user_name;
        public String ranking;
    }

    public class SubjectProgresses {
        public String user_name;
        public String time_text;
    }
}
