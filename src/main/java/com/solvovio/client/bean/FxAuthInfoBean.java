package com.solvovio.client.bean;

/**
 * Where the study entry leads the user: auth_status "toHome" (study home), "toSelect" (choose
 * courses first), "toAuth" (identity check) or "toWaitAudit" (check under review, content says
 * its state). emergency_contact is kept on the device.
 */
public class FxAuthInfoBean {
    public AuthInfo auth_info;
    public EmergencyContact emergency_contact;

    public EmergencyContact emergencyContact() {
        return emergency_contact;
    }

    public class AuthInfo {
        public String auth_status;
        public Content content;

        public boolean toHome() {
            return "toHome".equals(auth_status);
        }

        public boolean toSelect() {
            return "toSelect".equals(auth_status);
        }

        public boolean toAuth() {
            return "toAuth".equals(auth_status);
        }

        public boolean toWaitAudit() {
            return "toWaitAudit".equals(auth_status);
        }
    }

    public class Content {
        public int status;
        public String status_text;
    }

    public class EmergencyContact {
        public String name;
        public String mobile;
    }
}
