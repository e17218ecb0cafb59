package com.solvovio.client.bean;

import java.util.List;

/**
 * The stages of an activity (sign-up, upload, vote, ...) and the one running now (active).
 */
public class ActivityPeriodBean {
    private ListBean active;
    private List<ListBean> list;

    public ListBean getActive() {
        return this.active;
    }

    public List<ListBean> getList() {
        return this.list;
    }

    /**
     * A stage: its type (1, 2, ... in order), name, start and end (yyyy-MM-dd HH:mm:ss) and how
     * long until the next one (offset).
     */
    public static class ListBean {
        private String activity_schedule_type;
        private String activity_schedule_name;
        private String activity_schedule_start_time;
        private String activity_schedule_end_time;
        private String offset;

        public String getActivity_schedule_type() {
            return this.activity_schedule_type;
        }

        public String getActivity_schedule_name() {
            return this.activity_schedule_name;
        }

        public String getActivity_schedule_start_time() {
            return this.activity_schedule_start_time;
        }

        public String getActivity_schedule_end_time() {
            return this.activity_schedule_end_time;
        }

        public String getOffset() {
            return this.offset;
        }
    }
}
