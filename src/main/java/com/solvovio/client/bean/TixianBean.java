/*
 * Read-only pair of bank_list and a TeacherMoney wrapper that holds one teacher_money string.
 * Reading it takes getTeacher_money().getTeacher_money(), and the outer getter can return null, so
 * check it before the inner call.
 */
package com.solvovio.client.bean;

import java.util.List;

public class TixianBean {
    private List<BankBean> bank_list;
    private TeacherMoney teacher_money;

    public static class TeacherMoney {
        private String teacher_money;

        public String getTeacher_money() {
            return this.teacher_money;
        }
    }

    public List<BankBean> getBank_list() {
        return this.bank_list;
    }

    public TeacherMoney getTeacher_money() {
        return this.teacher_money;
    }
}
