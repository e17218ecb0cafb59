package com.solvovio.client.bean;

/**
 * A student as the teacher sees him: sex 0 male, 1 female; time is the hours learnt.
 */
public class StudentInfo {
    private String student_name;
    private String avatar;
    private int sex;
    private int age;
    private String number;
    private String time;

    public String getStudent_name() {
        return student_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getNumber() {
        return number;
    }

    public String getTime() {
        return time;
    }
}
