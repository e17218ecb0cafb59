package com.solvovio.client.bean;

import java.util.List;

/**
 * Study home header: scrolling notices and one progress ranking card per subject.
 */
public class FxProgressRanking {
    public List<BannerBeanV2.Information> informations;
    public RankingInfo ranking_info;

    public class RankingInfo {
        public List<ProgressRanking> progress_ranking;
    }

    public class ProgressRanking {
        public String user_subject_id;
        public String title;
        public String ranking;
        public String avatar;
        public List<String> avatar_data;
    }
}
