/*
 * Read-only record of one bank entry: logo, name, card number and id, plus int flags and a
 * teacher_money string. There are no setters, so values can be set only by reflection or by code
 * inside this class.
 */
package com.solvovio.client.bean;

public class BankBean {
    private String bank_logo;
    private String bank_name;
    private String card_num;
    private int id;
    private int is_bank;
    /**
     * This flag and is_bank and is_password are plain ints, and no method here interprets their
     * values.
     */
    private int is_default;
    private int is_password;
    private String teacher_money;

    public int getIs_default() {
        return this.is_default;
    }

    public int getIs_password() {
        return this.is_password;
    }

    public String getTeacher_money() {
        return this.teacher_money;
    }

    public int getIs_bank() {
        return this.is_bank;
    }

    public String getCard_num() {
        return this.card_num;
    }

    public String getBank_name() {
        return this.bank_name;
    }

    public String getBank_logo() {
        return this.bank_logo;
    }

    public int getId() {
        return this.id;
    }
}
