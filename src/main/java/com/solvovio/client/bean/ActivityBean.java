package com.solvovio.client.bean;

import java.util.List;

/**
 * An art activity: in the list its id, name, cover and number of works; in the detail the
 * activity, its stages, the main button (status 4 greyed, 5 hidden; to: "book" sign up, "deal"
 * rules then upload, "create" upload) and its modules (works, rules).
 */
public class ActivityBean {
    private long activity_id;
    private String activity_name;
    private String activity_cover;
    private int count;
    private ActivityDetailBean activity;
    private ActivityPeriodBean period;
    private Button button;
    private List<ActivityModuleBean> module;

    public long getActivity_id() {
        return this.activity_id;
    }

    public String getActivity_name() {
        return this.activity_name;
    }

    public String getActivity_cover() {
        return this.activity_cover;
    }

    public int getCount() {
        return this.count;
    }

    public ActivityDetailBean getActivity() {
        return this.activity;
    }

    public ActivityPeriodBean getPeriod() {
        return this.period;
    }

    public Button getButton() {
        return this.button;
    }

    public List<ActivityModuleBean> getModule() {
        return this.module;
    }

    public static class Button {
        private int status;
        private String text;
        private String to;

        public int getStatus() {
            return this.status;
        }

        public String getText() {
            return this.text;
        }

        public String getTo() {
            return this.to;
        }
    }
}
