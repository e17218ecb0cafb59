package com.solvovio.client.bean;

import java.util.List;

/**
 * The tasks that earn votes and which of them the user has done (type "1", "2", "5", "6").
 */
public class ServerBean {
    private List<ServeBean> serve;

    public List<ServeBean> getServe() {
        return this.serve;
    }

    public static class ServeBean {
        private String type;

        public String getType() {
            return this.type;
        }
    }
}
