package com.solvovio.client.bean;

/**
 * Result of a student identity check: status 1 passed; any other status waits (status_text says why).
 */
public class FxAuthBean {
    public StatusInfo status_info;

    public class StatusInfo {
        public int status;
        public String status_text;

        public boolean isSuccess() {
            return status == 1;
        }
    }
}
