package com.solvovio.client.bean;

import java.util.List;

/**
 * Complaints made in a circle, for its managers.
 */
public class CoterieComplaintBean {
    public List<Complaint> complaints;

    /**
     * A complaint about a post; status_text tells whether it was handled.
     */
    public static class Complaint {
        public String complaint_id;
        public String dynamic_id;
        public String username;
        public String avatar;
        public String content;
        public String created_at;
        public String status_text;
    }
}
