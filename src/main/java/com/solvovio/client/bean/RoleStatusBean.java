/*
 * Carries role statuses for teacher, org and unit, each with alert text for org and unit. Only
 * teacher_status is read by the methods here.
 */
package com.solvovio.client.bean;

public class RoleStatusBean {
    public String org_alert;
    public int org_status;
    public int teacher_status;
    public String unit_alert;
    public int unit_status;

    /**
     * True for teacher_status 1, 2 or 4; 3 and every other value give false.
     */
    public boolean teacherJoin() {
        boolean opensJoinFlow = false;
        if (this.teacher_status == 1 || this.teacher_status == 2 || this.teacher_status == 4) {
            opensJoinFlow = true;
        }
        return opensJoinFlow;
    }

    /**
     * Any value other than 1 counts, including 0 and 3.
     */
    public boolean isTeacher() {
        return this.teacher_status != 1;
    }

    public boolean isTeacherPass() {
        return this.teacher_status == 3;
    }
}
