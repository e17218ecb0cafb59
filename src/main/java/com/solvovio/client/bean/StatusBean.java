package com.solvovio.client.bean;

/**
 * The outcome of an action as a status code; some replies nest a second status in data.
 */
public class StatusBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int status;

        public int getStatus() {
            return this.status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
