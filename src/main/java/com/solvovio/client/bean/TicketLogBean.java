/*
 * Lists who voted for a work: each log entry gives a username, avatar and vote count, all
 * read-only through getters.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * Who voted for a work, and how many votes.
 */
public class TicketLogBean {
    private List<LogBean> log;

    public List<LogBean> getLog() {
        return this.log;
    }

    public static class LogBean {
        private String username;
        private String avatar;
        /**
         * The vote count is a String, so it must be parsed before any arithmetic.
         */
        private String number;

        public String getUsername() {
            return this.username;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public String getNumber() {
            return this.number;
        }
    }
}
